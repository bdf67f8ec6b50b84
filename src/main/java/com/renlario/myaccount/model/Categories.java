package com.renlario.myaccount.model;

/**
 * One entry of the category list: the key is the category id the deal calls send, the label
 * names it ("All Deals", "Category", "Travel and Tours", "Future Deals").
 */
public class Categories {
    private String key;
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
