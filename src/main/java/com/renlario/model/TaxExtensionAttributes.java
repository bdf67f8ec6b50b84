/*
 * Gson-mapped holder for two tax extension lists read from the JSON keys gw_item_ids and
 * tax_grandtotal_details. Their elements are typed Object, so Gson fills them with its generic
 * maps, lists, strings, numbers or booleans.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxExtensionAttributes {

    @SerializedName("gw_item_ids")
    private List<Object> gwItemIds = null;
    @SerializedName("tax_grandtotal_details")
    private List<Object> taxGrandtotalDetails = null;

    public List<Object> getGwItemIds() {
        return gwItemIds;
    }

    public void setGwItemIds(List<Object> gwItemIds) {
        this.gwItemIds = gwItemIds;
    }

    public List<Object> getTaxGrandtotalDetails() {
        return taxGrandtotalDetails;
    }

    public void setTaxGrandtotalDetails(List<Object> taxGrandtotalDetails) {
        this.taxGrandtotalDetails = taxGrandtotalDetails;
    }

}
