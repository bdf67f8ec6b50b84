/*
 * Holds a customer id, product id and SKU that are set only through the constructor; there are no
 * setters.
 */
package com.renlario.flashdeal;

public class FDRequest {
    private String customerid;
    private String productId;

    public String getCustomerId() {
        return customerid;
    }

    public FDRequest(String customerId, String productId, String sku) {
        this.customerid = customerId;
        this.productId = productId;
        this.sku = sku;
    }

    private String sku;
    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return productId;
    }

}
