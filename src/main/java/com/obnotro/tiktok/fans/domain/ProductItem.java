/*
 * Describes one purchasable product: its ids, credits and price as strings, discount details, a
 * tag, and a Play Billing SkuDetails and a Media that are attached after construction. Both
 * constructors derive isDiscount from the discount string, and only the longer one also sets
 * action and count.
 */
package com.obnotro.tiktok.fans.domain;

import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

public class ProductItem implements Serializable {
    /**
     * Final, so id is fixed by whichever constructor runs.
     */
    public final String id;
    public String credits;
    public String price;
    public String productId;
    public String discount;
    public String discountPercent;
    public boolean isDiscount;
    public int tag;
    public int count;
    public Media media;
    public SkuDetails skuDetail;
    // 幸运大转盘
    public static final int LUCKY_DRAW = 13;
    public static final int SUBSCRIBE = 14;
    public static final int INS_FOLLOW_TRACKER = 15;

    public int action;
    public ProductItem(String id, String productId, String credits, String price, String discount,
            String discountPercent, int tag) {
        this.id = id;
        this.productId = productId;
        this.credits = credits;
        this.price = price;
        this.discount = discount;
        // "true".equals is null-safe and case-sensitive: null, "false" or "TRUE" all give false,
        // so only the exact lowercase text marks a discount.
        this.isDiscount = "true".equals(discount);
        this.discountPercent = discountPercent;
        this.tag = tag;
    }

    public ProductItem(String id, String productId, String credits, String price, String discount,
            String discountPercent, int tag, int action, int count) {
        this.id = id;
        this.productId = productId;
        this.credits = credits;
        this.price = price;
        this.discount = discount;
        this.isDiscount = "true".equals(discount);
        this.discountPercent = discountPercent;
        this.tag = tag;
        this.action = action;
        this.count = count;
    }
}
