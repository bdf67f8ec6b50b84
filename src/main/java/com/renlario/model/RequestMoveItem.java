/*
 * Wraps a MoveItem under the moveItem key, so item_id and wishlist_id sit one level down.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class RequestMoveItem {
    @SerializedName("moveItem")
    private MoveItem moveItem;
    public RequestMoveItem(MoveItem moveItem) {
        this.moveItem = moveItem;
    }

    public MoveItem getMoveItem() {
        return moveItem;
    }

    public void setMoveItem(MoveItem moveItem) {
        this.moveItem = moveItem;
    }
}
