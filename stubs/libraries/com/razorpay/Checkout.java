// A stand-in for Razorpay's checkout (a billing service), for running the app here: it takes no
// payment; open always answers unpaid through the activity's onPaymentError on the main looper.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    private static final int PAYMENT_NOT_COMPLETED = 0;

    public static void preload(Context context) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    public void setImage(int resId) {
    }

    /**
     * The activity must implement PaymentResultWithDataListener, as with the real checkout.
     */
    public void open(final Activity activity, JSONObject options) {
        final PaymentData paymentData = new PaymentData(options.optString("order_id", null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_NOT_COMPLETED,
                        "Payment not completed", paymentData);
            }
        });
    }
}
