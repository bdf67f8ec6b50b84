package com.renlario.checkout.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;

/**
 * The TechProcess payment route for the order id that checkout passes in the "orderId" extra.
 * TechProcess is a billing service that can't be had here, so its gateway is a stand-in that
 * always answers unpaid: the screen shows the payment as not completed, and Ok or back leads to
 * the dashboard, as checkout's own error path does (checkout has already finished).
 */
public class TechProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_process);
        int orderId = getIntent().getIntExtra("orderId", 0);
        ((TextView) findViewById(R.id.txt_techprocess_order)).setText("Order # " + orderId);
        findViewById(R.id.btn_techprocess_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToHomePage();
            }
        });
        // The gateway stand-in: no payment is taken, so every order comes back not completed.
        ((TextView) findViewById(R.id.txt_techprocess_status)).setText("Payment not completed");
    }

    @Override
    public void onBackPressed() {
        moveToHomePage();
    }

    private void moveToHomePage() {
        startActivity(new Intent(this, DashBoardActivity.class));
        finish();
    }
}
