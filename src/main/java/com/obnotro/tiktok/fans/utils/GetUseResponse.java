/*
 * User response data on top of BaseResponse. It holds credits, an id, a oneOnlyProduct value, a
 * vip value and two flags for rate-us and review display. updateProfile names it as the response
 * type for a profile update.
 */
package com.obnotro.tiktok.fans.utils;

public class GetUseResponse extends BaseResponse {

    public int credits;
    public  int id;
    public  int oneOnlyProduct;
    /**
     * Stored as an int rather than a boolean, so it can carry levels beyond 0 and 1.
     */
    public int vip;
    /**
     * Both flags read false until set.
     */
    public boolean rateUs;
    public boolean showReview;
    public int getCredits() {
        return credits;
    }

    public int getId() {
        return id;
    }

    public int getOneOnlyProduct() {
        return oneOnlyProduct;
    }

    public int getVip() {
        return vip;
    }

    public boolean isRateUs() {
        return rateUs;
    }

    public boolean isShowReview() {
        return showReview;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOneOnlyProduct(int oneOnlyProduct) {
        this.oneOnlyProduct = oneOnlyProduct;
    }

    public void setRateUs(boolean rateUs) {
        this.rateUs = rateUs;
    }

    public void setShowReview(boolean showReview) {
        this.showReview = showReview;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
