/*
 * Data holder that Gson fills from an order's payment JSON, pairing each snake_case key with a
 * camelCase field through @SerializedName. It holds amounts, card fields, the payment method name
 * and identifiers. Each value is read and written by a plain getter and setter with no checks,
 * conversion or shared state. Every number field uses the Double wrapper, so a key missing from
 * the JSON leaves its field null rather than zero.
 */
package com.renlario.thankyoupage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment {

    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string gives a
     * String, a number a Double, an object a map, and null stays null. Callers must check the type
     * before casting.
     */
    @SerializedName("account_status")

    @Expose

    private Object accountStatus;

    /**
     * The initial null is the same as the default, so an absent key yields null, not an empty
     * list.
     */
    @SerializedName("additional_information")

    @Expose

    private List<String> additionalInformation = null;

    @SerializedName("amount_authorized")

    @Expose

    private Double amountAuthorized;

    @SerializedName("amount_ordered")

    @Expose

    private Double amountOrdered;

    @SerializedName("amount_paid")

    @Expose

    private Double amountPaid;

    @SerializedName("base_amount_authorized")

    @Expose

    private Double baseAmountAuthorized;

    @SerializedName("base_amount_ordered")

    @Expose

    private Double baseAmountOrdered;

    @SerializedName("base_shipping_amount")

    @Expose

    private Double baseShippingAmount;

    /**
     * Held as a String, so the text is returned exactly as received and no numeric range is
     * checked.
     */
    @SerializedName("cc_exp_year")

    @Expose

    private String ccExpYear;

    /**
     * Also Object under the same rule, so digits sent as a JSON number such as 1234 arrive as the
     * Double 1234.0, not the String "1234".
     */
    @SerializedName("cc_last4")

    @Expose

    private Object ccLast4;

    @SerializedName("cc_ss_start_month")

    @Expose

    private String ccSsStartMonth;

    @SerializedName("cc_ss_start_year")

    @Expose

    private String ccSsStartYear;

    /**
     * Ids arrive as Double, so an id of 42 reads as 42.0. Calling intValue() on a missing id
     * throws NullPointerException.
     */
    @SerializedName("entity_id")

    @Expose

    private Double entityId;

    @SerializedName("last_trans_id")

    @Expose

    private String lastTransId;

    @SerializedName("method")

    @Expose

    private String method;

    @SerializedName("parent_id")

    @Expose

    private Double parentId;

    @SerializedName("shipping_amount")

    @Expose

    private Double shippingAmount;


    public Object getAccountStatus() {

        return accountStatus;

    }


    public void setAccountStatus(Object accountStatus) {

        this.accountStatus = accountStatus;

    }


    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this object.
     */
    public List<String> getAdditionalInformation() {

        return additionalInformation;

    }


    public void setAdditionalInformation(List<String> additionalInformation) {

        this.additionalInformation = additionalInformation;

    }


    public Double getAmountAuthorized() {

        return amountAuthorized;

    }


    public void setAmountAuthorized(Double amountAuthorized) {

        this.amountAuthorized = amountAuthorized;

    }


    public Double getAmountOrdered() {

        return amountOrdered;

    }


    public void setAmountOrdered(Double amountOrdered) {

        this.amountOrdered = amountOrdered;

    }


    public Double getAmountPaid() {

        return amountPaid;

    }


    public void setAmountPaid(Double amountPaid) {

        this.amountPaid = amountPaid;

    }


    public Double getBaseAmountAuthorized() {

        return baseAmountAuthorized;

    }


    public void setBaseAmountAuthorized(Double baseAmountAuthorized) {

        this.baseAmountAuthorized = baseAmountAuthorized;

    }


    public Double getBaseAmountOrdered() {

        return baseAmountOrdered;

    }


    public void setBaseAmountOrdered(Double baseAmountOrdered) {

        this.baseAmountOrdered = baseAmountOrdered;

    }


    public Double getBaseShippingAmount() {

        return baseShippingAmount;

    }


    public void setBaseShippingAmount(Double baseShippingAmount) {

        this.baseShippingAmount = baseShippingAmount;

    }


    public String getCcExpYear() {

        return ccExpYear;

    }


    public void setCcExpYear(String ccExpYear) {

        this.ccExpYear = ccExpYear;

    }


    public Object getCcLast4() {

        return ccLast4;

    }


    public void setCcLast4(Object ccLast4) {

        this.ccLast4 = ccLast4;

    }


    public String getCcSsStartMonth() {

        return ccSsStartMonth;

    }


    public void setCcSsStartMonth(String ccSsStartMonth) {

        this.ccSsStartMonth = ccSsStartMonth;

    }


    public String getCcSsStartYear() {

        return ccSsStartYear;

    }


    public void setCcSsStartYear(String ccSsStartYear) {

        this.ccSsStartYear = ccSsStartYear;

    }


    public Double getEntityId() {

        return entityId;

    }


    public void setEntityId(Double entityId) {

        this.entityId = entityId;

    }


    public String getLastTransId() {

        return lastTransId;

    }


    public void setLastTransId(String lastTransId) {

        this.lastTransId = lastTransId;

    }


    public String getMethod() {

        return method;

    }


    public void setMethod(String method) {

        this.method = method;

    }


    public Double getParentId() {

        return parentId;

    }


    public void setParentId(Double parentId) {

        this.parentId = parentId;

    }


    /**
     * Null when the key is absent, so an expression such as getAmountOrdered() +
     * getShippingAmount() throws NullPointerException while unboxing if either value is missing.
     */
    public Double getShippingAmount() {

        return shippingAmount;

    }


    public void setShippingAmount(Double shippingAmount) {

        this.shippingAmount = shippingAmount;

    }

}
