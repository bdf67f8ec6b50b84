/*
 * Declares an empty class that has no fields or methods.
 */
package com.renlario.oderModel;

public class Shipping {

}
