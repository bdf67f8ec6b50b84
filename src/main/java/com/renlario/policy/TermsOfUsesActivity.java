package com.renlario.policy;

/**
 * Shows the shop's terms of use text that checkout passes in the "terms" extra, as PrivacyActivity
 * shows its policy.
 */
public class TermsOfUsesActivity extends PrivacyActivity {

    public TermsOfUsesActivity() {
        title = "Terms of Use";
        extra = "terms";
    }
}
