/*
 * Serializable description of one subscription offer: product id, price, count, action, tag and a
 * length in days, with a Play Billing SkuDetails and a target Media attached later through
 * setters. The single constructor takes every scalar field, so skuDetail and media start as null.
 */
package com.obnotro.tiktok.fans.domain;

import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

public class SubscribeItem implements Serializable {
    public String productId;
    public String price;
    /**
     * Null until setSkuDetail is called, so readers must handle that case.
     */
    public SkuDetails skuDetail;
    public int tag;
    public Media media;
    public int count;
    public int action;
    /**
     * The initializer runs before the constructor body, which then overwrites days with its
     * argument; setDays can change it afterwards.
     */
    public int days = 7;

    public SubscribeItem(String productId, String price, int count, int action, int tag, int days) {
        this.productId = productId;
        this.price = price;
        this.tag = tag;
        this.count = count;
        this.action = action;
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public SkuDetails getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(SkuDetails skuDetail) {
        this.skuDetail = skuDetail;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
