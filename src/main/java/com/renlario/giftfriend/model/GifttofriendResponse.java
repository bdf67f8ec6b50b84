package com.renlario.giftfriend.model;

import com.renlario.cart.model.ResponseSingle;

/**
 * Answer to sending or updating gift details.
 */
public class GifttofriendResponse extends ResponseSingle {
}
