package com.renlario.cart.model;

/**
 * Answer to applying a coupon code.
 */
public class CouponCodeResponse extends ResponseSingle {
}
