/*
 * Declares asynchronous wishlist operations: loading the existing wishlists, and posting a product
 * SKU with wishlist names and a catalog wishlist id, each reported through a listener.
 */
package com.renlario.wishlist.interactor;

import com.renlario.model.PostWishData;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface WishlistInteractor {
    void getWishlistData(GenericResponseListener<List<WishListItem>> genericResponseListener);
    void postWishListCreated(GenericResponseListener<PostWishData> genericResponseListener, String wi_wish_list_name,
                             String prodcut_sku,
                             String wishlist_name,
                             String catalog_wishlist_id
    );
}
