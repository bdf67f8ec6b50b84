/*
 * Pairs a payment method with a billing address as one body that Gson writes under the keys
 * paymentMethod and billing_address. The only constructor takes both values, and the setters can
 * replace either one later.
 */
package com.renlario.oderModel;

import com.renlario.model.paymentmodel.PaymentMethodPost;
import com.google.gson.annotations.SerializedName;

public class PaymentMain {
	@SerializedName("paymentMethod")
	private PaymentMethodPost paymentMethodPost;
	/**
	 * RequestBillingAddress has no import, so it resolves from this same package.
	 */
	@SerializedName("billing_address")
    private RequestBillingAddress requestBillingAddress;

	public PaymentMain(PaymentMethodPost paymentMethodPost, RequestBillingAddress requestBillingAddress) {
		this.paymentMethodPost = paymentMethodPost;
		this.requestBillingAddress = requestBillingAddress;
	}

	public PaymentMethodPost getPaymentMethodPost() {
		return paymentMethodPost;
	}

	public void setPaymentMethodPost(PaymentMethodPost paymentMethodPost) {
		this.paymentMethodPost = paymentMethodPost;
	}

	public RequestBillingAddress getRequestBillingAddress() {
		return requestBillingAddress;
	}

	public void setRequestBillingAddress(RequestBillingAddress requestBillingAddress) {
		this.requestBillingAddress = requestBillingAddress;
	}

}
