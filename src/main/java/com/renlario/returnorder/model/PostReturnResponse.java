package com.renlario.returnorder.model;

import com.renlario.cart.model.ResponseSingle;

/**
 * Answer to a new return request.
 */
public class PostReturnResponse extends ResponseSingle {
}
