/*
 * Groups app-wide fixed values: the service base address, user-facing messages, preference key
 * names, fixed country and region values, and the choice strings both, email and sms.
 */
package com.renlario.utility;

public class Constants {
    public static final String BASE_URL = "https://deals.example/";
    public static final String ERROR_MESSAGE = "Something went wrong. Please try again.";
    public static final String ORDER_PLACED_ERROR = "Order placed successfully. Please check your order status in orders history";
    /**
     * Mutable and shared across the whole process; it starts false when the class loads and any
     * code may change it.
     */
    public static boolean isCoupanApplied = false;
    public static final String mypreference = "mypref";
    public static final String MOBILE_NUMBER ="mobile_number";
    public static final String IS_CALL_FROM_MOBILE = "mobile_call";
    public static final String RETURN_ORDER_NO = "return_order";
    public static final String COUNTRY_ID = "IN";
    public static final String REGION_ID = "550";
    public static final String REGION = "Kerala";
    public final static String UPDATE_MSG = "Please update the latest version of DealSpot App";
    public final static String BOTH = "both";
    public final static String EMAIL = "email";
    public final static String SMS = "sms";
}
