package com.renlario.thankYouOrder;

import com.renlario.giftfriend.model.GetUpDatedGiftData;

/**
 * Gift recipient of an ordered item: the same details as GetUpDatedGiftData.
 */
public class GiftItemData extends GetUpDatedGiftData {
}
