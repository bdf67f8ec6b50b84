package com.renlario.model;

/**
 * Field type of RequestBodyCartUpdate only, which nothing sends; holds no fields.
 */
public class CartItems {
}
