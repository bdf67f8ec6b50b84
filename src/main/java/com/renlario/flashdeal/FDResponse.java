/*
 * Gson target for a DealStatus reply from the flash-deal socket. FDUtils parses each payload into
 * it and stamps eventName with the event it emitted. The derived checks canBuy, isOutOfStock and
 * showWaitingATimer read only gqStatus and wqStatus.
 */
package com.renlario.flashdeal;

public class FDResponse {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public static class MessageBean {

        /**
         * qty is a string, not a number, and is not converted here.
         */
        private String qty;
        private boolean errFlag;
        private String errCode;
        private int gqStatus;
        private int wqStatus;
        private int waitTime;
        private int paymentTimeout;
        private String eventName;

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getGqStatus() {
            return gqStatus;
        }

        public void setGqStatus(int gqStatus) {
            this.gqStatus = gqStatus;
        }

        public int getWqStatus() {
            return wqStatus;
        }

        public void setWqStatus(int wqStatus) {
            this.wqStatus = wqStatus;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public int getPaymentTimeout() {
            return paymentTimeout;
        }

        public void setPaymentTimeout(int paymentTimeout) {
            this.paymentTimeout = paymentTimeout;
        }

        public boolean isErrFlag() {
            return errFlag;
        }

        public void setErrFlag(boolean errFlag) {
            this.errFlag = errFlag;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        /**
         * it return boolean if true
         * user can acceptable to add to cart
         */
        public boolean canBuy(){
            // Any nonzero gqStatus allows buying whatever wqStatus is, so gq 1 with wq 0 gives
            // true.
            return getGqStatus()!=0;
        }

        public boolean isOutOfStock(){
            // Both zero means out of stock: gq 0 with wq 0 gives true, while gq 0 with wq 1 gives
            // false.
            return getGqStatus() == 0 && getWqStatus() == 0? true:false;
        }
        public boolean showWaitingATimer(){
            // Only gq 0 with wq exactly 1 shows the timer; gq 0 with wq 2 matches none of the
            // three checks.
            return getGqStatus() == 0 && getWqStatus() == 1? true:false;
        }

    }
}
