package com.renlario.policy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.BuildConfig;
import com.renlario.R;

/**
 * Shows the shop's privacy policy text that checkout passes in the "privacy" extra, as a web page
 * whose links resolve against the shop server.
 */
public class PrivacyActivity extends AppCompatActivity {

    protected String title = "Privacy Policy";
    protected String extra = "privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_page);
        ((TextView) findViewById(R.id.txt_policy_title)).setText(title);
        WebView webView = findViewById(R.id.webview_policy);
        // Checkout passes the text as it has it, so before the payment details load it is null
        // and the page stays blank.
        webView.loadDataWithBaseURL(System.getProperty("renlario.base.url", BuildConfig.BASE_URL),
                getIntent().getStringExtra(extra), "text/html", "UTF-8", null);
    }
}
