/*
 * Wraps Razorpay Checkout. A Builder supplies the Context and a payment-result listener,
 * initialiseRazorPay preloads checkout with that Context, and startPayment builds JSON options
 * from a RazorpayModel and opens checkout over the given Activity. Any exception raised while
 * building the options or opening checkout becomes a short toast instead of propagating.
 */
package com.renlario.razorpay;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlario.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

public class RazorPayHandler {
    private Context context;

    /**
     * Reachable only through Builder.build; only the Context is copied, and the listener stays on
     * the Builder.
     */
    private RazorPayHandler(Builder builder) {
        this.context = builder.context;
    }

    public void initialiseRazorPay() {
        Checkout.preload(context);
    }

    public void startPayment(Activity activity, RazorpayModel model) {

        try {
            Checkout checkout = new Checkout();
            checkout.setFullScreenDisable(true);
            checkout.setImage(R.mipmap.menu_logo);

            JSONObject options = new JSONObject();
            options.put("name", "Renlario");
            options.put("description", "Payment");
            options.put("currency", "INR");

            // order_id is added only when non-empty; email and contact follow the same rule, so an
            // empty prefill object can still be sent.
            if (!TextUtils.isEmpty(model.getOrderId())) {
                options.put("order_id", model.getOrderId());
            }

            JSONObject preFill = new JSONObject();

            if (!TextUtils.isEmpty(model.getEmailAddress())) {
                preFill.put("email", model.getEmailAddress());
            }

            if (!TextUtils.isEmpty(model.getMobileNumber())) {
                preFill.put("contact", model.getMobileNumber());
            }

            options.put("prefill", preFill);

            checkout.open(activity, options);


        } catch (Exception e) {
            // A JSONException from put or any failure from open lands here and is shown as toast
            // text instead of being thrown.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static class Builder {

        PaymentResultWithDataListener listener;
        Context context;

        public Builder(@NonNull Context context, @NonNull PaymentResultWithDataListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public RazorPayHandler build() {
            return new RazorPayHandler(this);
        }
    }
}
