/*
 * Bridges a flash-deal Socket.IO socket to UI listeners. It emits a request event with a JSON
 * payload and registers a handler for the status reply. That handler moves to the activity's UI
 * thread, parses the JSON with Gson and passes the result on. Deal status replies go to
 * FdEventListener and checkout replies to FdCheckoutEventListener; which listener is set depends
 * on the constructor used. The four public Emitter listeners are for attaching to socket lifecycle
 * events, and each calls socketReconnect on the UI thread.
 */
package com.renlario.flashdeal;

import android.app.Activity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FDUtils {


    /**
     * Used by the lifecycle listeners; the two event methods use the activity passed to them
     * instead.
     */
    private Activity activity;

    private FdEventListener fdEventListener;
    private FdCheckoutEventListener mFdCheckoutEventlistener;

    public FDUtils(FdEventListener fdEventListener,Activity activity){
            this.fdEventListener = fdEventListener;
            this.activity = activity;
    }

    public FDUtils(FdCheckoutEventListener fdEventListener,Activity activity){
        this.mFdCheckoutEventlistener = fdEventListener;
        this.activity = activity;
    }

    /**
     * Each call replaces the DealStatus handler of the one before, so each status is delivered
     * once.
     */
    public void callFDEvents(Socket mSocket, JSONObject fdRequest, final Activity activity, final String event) throws Exception{
        mSocket.off("DealStatus");
        // emit returns the socket, which lets on() be chained onto it.
        mSocket.emit(event, fdRequest).on("DealStatus", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket.IO runs callbacks off the main thread, so parsing and the listener call
                // are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // args[0] is the first payload, and toString on a JSONObject yields the
                        // JSON text that Gson reads.
                        FDResponse fdResponse =  gson.fromJson(args[0].toString(), FDResponse.class);
                        // The emitted event, for example Init or BuyNowPressed from FdConstants,
                        // is stamped on the message so the listener knows which request the reply
                        // answers.
                        fdResponse.getMessage().setEventName(event);
                        fdEventListener.fdServerResponse(fdResponse);
                    }
                });
            }
        });
    }

    public void callFDCheckOutEvents(Socket mSocket, JSONObject fdRequest, final Activity activity, final String event) {
       // Listens on CheckoutStatus, as FdCheckoutUtils does; each call replaces the handler of
       // the one before.
       mSocket.off("CheckoutStatus");
       mSocket.emit(event, fdRequest).on("CheckoutStatus", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                       FDCheckoutResponse fdResponse =  gson.fromJson(args[0].toString(), FDCheckoutResponse.class);
                       // Same stamping as for deal status, using the checkout event emitted by
                       // this call.
                       fdResponse.getMessage().setEventName(event);
                        mFdCheckoutEventlistener.fdCheckoutServerResponse(fdResponse);

                    }
                });
            }
        });
    }

    /**
     * Connect errors, timeouts, disconnects and reconnects are handled alike: each only asks the
     * listener to reconnect.
     */
    public Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fdEventListener.socketReconnect();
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
                    fdEventListener.socketReconnect();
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
                    fdEventListener.socketReconnect();
                }
            });
        }
    };
    public Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fdEventListener.socketReconnect();
                }
            });
        }
    };
}
