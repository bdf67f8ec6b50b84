/*
 * Holds one order line's return choices: the order item id, the requested and updated quantities,
 * a reason with optional other-reason text, a name, a key, and a flag for whether a return is
 * requested.
 */
package com.renlario.model;

public class ReturnItem {
    /**
     * order_item_id, reason, qty_requested and reason_other match the fields of
     * ReturnRequest.RmaDataBean.ItemsBean; key, name, qty_updated and isRequestForReturn have no
     * counterpart there.
     */
    private int order_item_id;
    private String reason;
    private int qty_requested;
    /**
     * The accessors are isRequestForReturn and setRequestForReturn, so bean-style introspection
     * sees the property as requestForReturn.
     */
    private boolean isRequestForReturn;
    private String key;
    private String reason_other;
    private String name;
    /**
     * A count kept separately from qty_requested; both are plain ints that default to 0.
     */
    private int qty_updated;

    public String getReason_other() {
        return reason_other;
    }

    public void setReason_other(String reason_other) {
        this.reason_other = reason_other;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getQty_updated() {
        return qty_updated;
    }

    public void setQty_updated(int qty_updated) {
        this.qty_updated = qty_updated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(int order_item_id) {
        this.order_item_id = order_item_id;
    }

    public int getQty_requested() {
        return qty_requested;
    }

    public void setQty_requested(int qty_requested) {
        this.qty_requested = qty_requested;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isRequestForReturn() {
        return isRequestForReturn;
    }

    public void setRequestForReturn(boolean requestForReturn) {
        isRequestForReturn = requestForReturn;
    }
}
