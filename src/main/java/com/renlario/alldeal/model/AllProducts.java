package com.renlario.alldeal.model;

import com.renlario.model.DealListing;

/**
 * The listproducts answer read with the category filter; the same listing as DealListing.
 */
public class AllProducts extends DealListing {
}
