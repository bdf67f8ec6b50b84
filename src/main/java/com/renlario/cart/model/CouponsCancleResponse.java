package com.renlario.cart.model;

/**
 * Answer to removing the cart's coupon.
 */
public class CouponsCancleResponse extends ResponseSingle {
}
