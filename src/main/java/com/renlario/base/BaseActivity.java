/*
 * Base activity that inflates the layout named by the subclass's getLayoutResourceId and sets it
 * as the content view, then offers shared helpers. MyReceiver hands broadcasts to a Handler, which
 * runs updateUi to write the stored cart count into tv_cart_num. hideSoftKeyboard dismisses the
 * keyboard for the focused view. Subclasses must return a valid layout id, because onCreate
 * inflates it before anything else happens.
 */
package com.renlario.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.utility.SharedPreferencesManager;

public abstract class BaseActivity extends AppCompatActivity {

    protected View view;
    public TextView tv_cart_num;
    private MyReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = this
                .getLayoutInflater();
        // The view is inflated with no parent and kept in the protected field so subclasses can
        // reach the root view directly.
        view = inflater.inflate(getLayoutResourceId(), null);
        setContentView(view);
        if (receiver == null) {
            receiver = new MyReceiver(new Handler());
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("some.action"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("some.action"));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void doincresCart() {

    }
    protected abstract int getLayoutResourceId();


    /**
     * Receiver whose onReceive does no UI work itself; it posts updateUi to the Handler, so the
     * views are touched on the thread that Handler belongs to.
     */
    public class MyReceiver extends BroadcastReceiver {
        private final Handler handler; // Handler used to execute code on the UI thread

        public MyReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateUi();

                }
            });


        }

    }
    protected void updateUi(){
       try{
        // The view is looked up on every call. In a layout without tv_cart_num the lookup gives
        // null, setText then throws NullPointerException, and the empty catch leaves the screen
        // unchanged.
        tv_cart_num = findViewById(R.id.tv_cart_num);
        tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
       }
       catch (NullPointerException e){

       }
    }
    /**
     * Hides the soft keyboard for whichever view currently has focus; with nothing focused, it
     * does nothing.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); }
    }

}
