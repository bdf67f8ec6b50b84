/*
 * Checkout-only counterpart of FDUtils: it emits a checkout event with a JSON payload and listens
 * on CheckoutStatus. On the activity's UI thread it parses each reply into FDCheckoutResponse,
 * stamps it with the emitted event name and hands it to the FdCheckoutEventListener. The public
 * Emitter fields are for attaching to socket lifecycle events.
 */
package com.renlario.flashdeal;

import android.app.Activity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FdCheckoutUtils {


    /**
     * Read only by the lifecycle listeners; callFDCheckOutEvents uses its own activity argument.
     */
    private Activity activity;

    private FdCheckoutEventListener mFdCheckoutEventlistener;
    public FdCheckoutUtils(FdCheckoutEventListener fdEventListener,Activity activity){
        this.mFdCheckoutEventlistener = fdEventListener;
        this.activity = activity;
    }

    /**
     * As in FDUtils, each call replaces the handler of the one before, so each response comes once.
     */
    public void callFDCheckOutEvents(Socket mSocket, JSONObject fdRequest, final Activity activity, final String event) {
       mSocket.off("CheckoutStatus");
       // emit returns the socket, so the CheckoutStatus handler is chained directly onto it.
       mSocket.emit(event, fdRequest).on("CheckoutStatus", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket.IO delivers on its own thread, so runOnUiThread moves parsing and the
                // callback to the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                       FDCheckoutResponse fdResponse =  gson.fromJson(args[0].toString(), FDCheckoutResponse.class);
                       // Overwrites any eventName in the reply with the event this call emitted,
                       // for example InitCheckout.
                       fdResponse.getMessage().setEventName(event);
                        mFdCheckoutEventlistener.fdCheckoutServerResponse(fdResponse);

                    }
                });
            }
        });
    }

    public Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    public Emitter.Listener onTimeOutError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
}
