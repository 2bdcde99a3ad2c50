/*
 * Holds one offer entry: an id, a unit count, a credit cost and whether it is an in-app purchase,
 * plus a display price and a ProductItem attached later through setters. The four-argument
 * constructor fills id, count, credits and iap; price, productItem, action and media keep their
 * defaults until set.
 */
package com.obnotro.tiktok.fans.domain;

public class GetLikesItem {
    public int count;
    public String id;
    public int credits;
    public String price;
    public int action;
    public Media media;
    public ProductItem productItem;
    public boolean iap;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public GetLikesItem() {
        super();
    }

    public int getCredits() {
        return credits;
    }

    public GetLikesItem(String id, int count, int credits, boolean iap) {
        this.id = id;
        this.count = count;
        this.credits = credits;
        this.iap = iap;
    }

    public boolean isIap() {
        return iap;
    }
    
    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ProductItem getProductItem() {
        return productItem;
    }

    public void setProductItem(ProductItem productItem) {
        this.productItem = productItem;
    }
}
