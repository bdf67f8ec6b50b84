package com.renlario.thankyoupage.model;

import com.renlario.thankYouOrder.ExtensionAttributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order's extension attributes: the returnable items (rma_items, with RmaItemsBean and its
 * nested beans, from ExtensionAttributes) and whether a return can be created.
 */
public class ExtensionAttributes_ extends ExtensionAttributes {

    @SerializedName("can_create_return")

    @Expose

    private Boolean canCreateReturn;


    public Boolean getCan_create_return() {

        return canCreateReturn;

    }

}
