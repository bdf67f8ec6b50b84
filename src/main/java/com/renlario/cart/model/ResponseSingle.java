package com.renlario.cart.model;

import com.renlario.model.SharedResponse;

/**
 * Status and message answered by the cart, coupon, gift and return calls.
 */
public class ResponseSingle extends SharedResponse {
}
