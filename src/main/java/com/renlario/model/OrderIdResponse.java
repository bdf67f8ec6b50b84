/*
 * Gson response model for an order id request: a status flag, the order id read from rzp_order_id,
 * and a message.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("rzp_order_id")
    private String rzpOrderId;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getRzpOrderId() {
        return rzpOrderId;
    }

    public void setRzpOrderId(String rzpOrderId) {
        this.rzpOrderId = rzpOrderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
