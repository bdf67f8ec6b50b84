/*
 * Maps the extension attributes of an order onto typed fields for Gson, using the snake_case keys
 * from @SerializedName. The shipping assignments and gift cards are lists, the gift card amounts
 * are Double, and the gw price fields are kept as String. Getters and setters only pass values
 * through, with no checks or conversion.
 */
package com.renlario.oderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtensionAttributes_ {

	/**
	 * Starts as null and stays null when the key is absent from the JSON, so callers must check
	 * for null before iterating.
	 */
	@SerializedName("shipping_assignments")
	@Expose
	private List<ShippingAssignment> shippingAssignments = null;
	/**
	 * Elements are typed as Object, so Gson fills them with its generic maps and lists rather than
	 * a model class.
	 */
	@SerializedName("gift_cards")
	@Expose
	private List<Object> giftCards = null;
	/**
	 * A Double rather than a primitive, so a missing key leaves null instead of 0.
	 */
	@SerializedName("base_gift_cards_amount")
	@Expose
	private Double baseGiftCardsAmount;
	@SerializedName("gift_cards_amount")
	@Expose
	private Double giftCardsAmount;
	/**
	 * The gw prices are kept as strings exactly as received, unlike the gift card amounts, so any
	 * arithmetic needs the caller to parse them first.
	 */
	@SerializedName("gw_base_price")
	@Expose
	private String gwBasePrice;
	@SerializedName("gw_price")
	@Expose
	private String gwPrice;
	@SerializedName("gw_items_base_price")
	@Expose
	private String gwItemsBasePrice;
	@SerializedName("gw_items_price")
	@Expose
	private String gwItemsPrice;
	@SerializedName("gw_card_base_price")
	@Expose
	private String gwCardBasePrice;
	@SerializedName("gw_card_price")
	@Expose
	private String gwCardPrice;
	private Boolean can_create_return;

	public Boolean getCan_create_return() {
		return can_create_return;
	}

	public void setCan_create_return(Boolean can_create_return) {
		this.can_create_return = can_create_return;
	}

	public List<ShippingAssignment> getShippingAssignments() {
		return shippingAssignments;
	}

	public void setShippingAssignments(List<ShippingAssignment> shippingAssignments) {
		this.shippingAssignments = shippingAssignments;
	}

	public List<Object> getGiftCards() {
		return giftCards;
	}

	public void setGiftCards(List<Object> giftCards) {
		this.giftCards = giftCards;
	}

	public Double getBaseGiftCardsAmount() {
		return baseGiftCardsAmount;
	}

	public void setBaseGiftCardsAmount(Double baseGiftCardsAmount) {
		this.baseGiftCardsAmount = baseGiftCardsAmount;
	}

	public Double getGiftCardsAmount() {
		return giftCardsAmount;
	}

	public void setGiftCardsAmount(Double giftCardsAmount) {
		this.giftCardsAmount = giftCardsAmount;
	}

	public String getGwBasePrice() {
		return gwBasePrice;
	}

	public void setGwBasePrice(String gwBasePrice) {
		this.gwBasePrice = gwBasePrice;
	}

	public String getGwPrice() {
		return gwPrice;
	}

	public void setGwPrice(String gwPrice) {
		this.gwPrice = gwPrice;
	}

	public String getGwItemsBasePrice() {
		return gwItemsBasePrice;
	}

	public void setGwItemsBasePrice(String gwItemsBasePrice) {
		this.gwItemsBasePrice = gwItemsBasePrice;
	}

	public String getGwItemsPrice() {
		return gwItemsPrice;
	}

	public void setGwItemsPrice(String gwItemsPrice) {
		this.gwItemsPrice = gwItemsPrice;
	}

	public String getGwCardBasePrice() {
		return gwCardBasePrice;
	}

	public void setGwCardBasePrice(String gwCardBasePrice) {
		this.gwCardBasePrice = gwCardBasePrice;
	}

	public String getGwCardPrice() {
		return gwCardPrice;
	}

	public void setGwCardPrice(String gwCardPrice) {
		this.gwCardPrice = gwCardPrice;
	}

}
