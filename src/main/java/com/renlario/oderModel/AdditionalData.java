/*
 * Holds an order id, a payment signature and a payment id, which Gson writes under the snake_case
 * keys named in @SerializedName. order_from has no annotation, so its JSON key is the field name
 * itself.
 */
package com.renlario.oderModel;

import com.google.gson.annotations.SerializedName;

public class AdditionalData{
	@SerializedName("order_id")
	private String orderId;
    @SerializedName("rzp_signature")
    private String rzpSignature;
    @SerializedName("rzp_payment_id")
    private String rzpPaymentId;
    private String order_from;

	public AdditionalData() {
	}

	/**
	 * The fourth argument is stored in order_from, which no getter or setter reads or changes.
	 */
	public AdditionalData(String orderId, String rzp_signature, String rzp_payment_id, String isFromAndroid) {
		this.orderId = orderId;
		this.rzpSignature = rzp_signature;
		this.rzpPaymentId = rzp_payment_id;
		this.order_from = isFromAndroid;
	}

	public String getRzpPaymentId() {
		return rzpPaymentId;
	}

	public void setRzpPaymentId(String rzpPaymentId) {
		this.rzpPaymentId = rzpPaymentId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRzpSignature() {
		return rzpSignature;
	}

	public void setRzpSignature(String rzpSignature) {
		this.rzpSignature = rzpSignature;
	}
}
