package com.renlario.utility;

/**
 * Preference names for the stored login token.
 */
public class SharedPreferenceConstant {
    public static final String TOKEN_ID_KEY = "token_id";
    public static String TOKEN_ID = "";
}
