package com.renlario.cart.model;

/**
 * Answer to removing a cart item.
 */
public class DeleteResponse extends ResponseSingle {
}
