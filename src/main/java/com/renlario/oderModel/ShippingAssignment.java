package com.renlario.oderModel;

/**
 * Element type of ExtensionAttributes_.shippingAssignments, which nothing reads; holds no fields.
 */
public class ShippingAssignment {

}
