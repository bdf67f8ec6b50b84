/*
 * Request model for a comment on a return: the outer object holds one data field, and its DataBean
 * carries the return entity id, the comment text and two visibility flags.
 */
package com.renlario.model;

public class ReturnCommentRequest {

    /**
     * Without annotations, a name-based serializer uses the field names as written as keys: data
     * here, and the snake_case names inside DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The primitive int and booleans default to 0 and false, so a body built without their
         * setters still holds those values.
         */
        private int rma_entity_id;
        private String comment;
        private boolean visible_on_front;
        private boolean customer_notified;

        public int getRma_entity_id() {
            return rma_entity_id;
        }

        public void setRma_entity_id(int rma_entity_id) {
            this.rma_entity_id = rma_entity_id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public boolean isVisible_on_front() {
            return visible_on_front;
        }

        public void setVisible_on_front(boolean visible_on_front) {
            this.visible_on_front = visible_on_front;
        }

        public boolean isCustomer_notified() {
            return customer_notified;
        }

        public void setCustomer_notified(boolean customer_notified) {
            this.customer_notified = customer_notified;
        }
    }
}
