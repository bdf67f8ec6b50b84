/*
 * Gson target for a checkout status reply: an outer object whose message field holds the deal and
 * checkout data. FDUtils and FdCheckoutUtils parse each CheckoutStatus payload into it. They then
 * set eventName themselves to the event the client emitted, so eventName reflects that call and
 * not anything the server sent.
 */
package com.renlario.flashdeal;

public class FDCheckoutResponse {

    private CHeckoutMessageBean message;

    public CHeckoutMessageBean getMessage() {
        return message;
    }

    public void setMessage(CHeckoutMessageBean message) {
        this.message = message;
    }

    /**
     * A non-static inner class whose fields are mapped by their Java names, so the JSON keys must
     * match exactly, for example deal_end_time and customerid.
     */
    public class CHeckoutMessageBean {
        private String customerid;
        private String productId;
        /**
         * Only stored and returned here, with no conversion or check.
         */
        private long checkoutValidTill;

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Overwritten right after parsing with the name of the emitted event.
         */
        private String eventName;

        public float getCheckoutWaitTime() {
            return checkoutWaitTime;
        }

        public void setCheckoutWaitTime(float checkoutWaitTime) {
            this.checkoutWaitTime = checkoutWaitTime;
        }

        /**
         * A float, unlike FDResponse's int waitTime; any numeric field missing from the JSON stays
         * 0.
         */
        private float checkoutWaitTime;
        /**
         * Deal start and end times are kept as raw strings, with no parsing or format check here.
         */
        private String deal_end_time;
        private String deal_start_time;
        private String flashdeal_url;
        private String sku;
        /**
         * Together with flashdeal_url and sku, a plain string copied from the JSON as received.
         */
        private String productUrl;

        public long getCheckoutValidTill() {
            return checkoutValidTill;
        }

        public void setCheckoutValidTill(long checkoutValidTill) {
            this.checkoutValidTill = checkoutValidTill;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getDeal_end_time() {
            return deal_end_time;
        }

        public void setDeal_end_time(String deal_end_time) {
            this.deal_end_time = deal_end_time;
        }

        public String getDeal_start_time() {
            return deal_start_time;
        }

        public void setDeal_start_time(String deal_start_time) {
            this.deal_start_time = deal_start_time;
        }

        public String getFlashdeal_url() {
            return flashdeal_url;
        }

        public void setFlashdeal_url(String flashdeal_url) {
            this.flashdeal_url = flashdeal_url;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
