package com.renlario.model;

/**
 * Answer of ApiServices.getAllDeal, which nothing calls; holds no fields.
 */
public class ProductList {
}
