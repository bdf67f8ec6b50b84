/*
 * Socket event names shared by the flash-deal code. DealStatus and CheckoutStatus match the reply
 * channels that FDUtils and FdCheckoutUtils listen on. The others are values callers can pass as
 * the emitted event.
 */
package com.renlario.flashdeal;

public class FdConstants {

    public static final String FD_EVENT_INIT = "Init";
    public static final String FD_CHECKOUT_INIT = "InitCheckout";
    public static final String FD_DEAL_STATUS = "DealStatus";
    public static final String FD_CHECKOUT_STATUS = "CheckoutStatus";

    public static final String FD_BUYNOW_PRESSED = "BuyNowPressed";
    public static final String FD_PAYMENT_TIMEOUT = "PaymentTimeout";
    public static final String FD_PAYMENT_SUCCESS_ORDER_FAILED = "PaymentSuccessOrderFailed";


}
