package com.renlario.order.model;

/**
 * One order in the order history and returnable-order lists: the same order object as
 * thankyoupage.model.Example.
 */
public class Item extends com.renlario.thankyoupage.model.Example {
}
