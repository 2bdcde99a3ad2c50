/*
 * Configuration response that extends NewVersion rather than BaseResponse, so it carries the
 * upgrade fields plus its own time value. It gathers item lists for likes and follows, several
 * product lists, subscription items, a string-to-string ads map, check and login string lists,
 * home placement lists, countdown weights and a pay list. Each is reached through a plain getter
 * and setter. Getters return the stored list or map itself, so a caller that changes it changes
 * this object's state. Setters accept null and store it as-is.
 */
package com.obnotro.tiktok.fans.utils;

import com.obnotro.tiktok.fans.config.Config;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.SubscribeItem;

import java.util.List;
import java.util.Map;

public class GetConfigResponse extends NewVersion{
    /**
     * Likes and follows share the GetLikesItem type, so the same item handling can serve both
     * lists.
     */
    public List<GetLikesItem> likes;
    public List<GetLikesItem> follows;
    public List<ProductItem> products;
    /**
     * Declared here because NewVersion has no time field; it is separate from BaseResponse.time,
     * since this class does not extend BaseResponse.
     */
    public long time;
    /**
     * Explicitly null, the same as the default, so getConfig returns null until setConfig is
     * called.
     */
    public Config config = null;
    /**
     * The only flag here that starts true, so an object whose homeOnSale is never set reports
     * true.
     */
    public boolean homeOnSale = true;
    /**
     * Starts false, so isShowRateUs reports false until a value is set.
     */
    public boolean showRateUs = false;
    public List<String> userCheck;
    public List<String> videoCheck;
    public List<String> login;
    /**
     * Keys and values are both strings; the map is null until setAds is called, so readers must
     * check for null before looking up a key.
     */
    public Map<String, String> ads;
    public List<ProductItem> likeProducts;
    public List<ProductItem> followProducts;
    public List<SubscribeItem> subscribeProducts;
    public List<String> homeRewardsPostion;
    /**
     * Null until set; no length, sign or total is checked, so any list of Integers, including an
     * empty one, is stored as given.
     */
    public List<Integer> countDownWeight = null;
    public List<String> homeInterPostion;
    /**
     * Null until setPay is called.
     */
    public List<String> pay = null;

    public List<String> getHomeRewardsPostion() {
        return homeRewardsPostion;
    }

    public void setHomeRewardsPostion(List<String> homeRewardsPostion) {
        this.homeRewardsPostion = homeRewardsPostion;
    }

    public List<Integer> getCountDownWeight() {
        return countDownWeight;
    }

    public void setCountDownWeight(List<Integer> countDownWeight) {
        this.countDownWeight = countDownWeight;
    }

    public List<SubscribeItem> getSubscribeProducts() {
        return subscribeProducts;
    }

    public void setSubscribeProducts(List<SubscribeItem> subscribeProducts) {
        this.subscribeProducts = subscribeProducts;
    }



    public List<ProductItem> getLikeProducts() {
        return likeProducts;
    }

    public void setLikeProducts(List<ProductItem> likeProducts) {
        this.likeProducts = likeProducts;
    }

    public List<ProductItem> getFollowProducts() {
        return followProducts;
    }

    public void setFollowProducts(List<ProductItem> followProducts) {
        this.followProducts = followProducts;
    }




    public List<GetLikesItem> getLikes() {
        return likes;
    }

    public void setLikes(List<GetLikesItem> likes) {
        this.likes = likes;
    }

    public List<GetLikesItem> getFollows() {
        return follows;
    }

    public void setFollows(List<GetLikesItem> follows) {
        this.follows = follows;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isHomeOnSale() {
        return homeOnSale;
    }

    public void setHomeOnSale(boolean homeOnSale) {
        this.homeOnSale = homeOnSale;
    }

    public boolean isShowRateUs() {
        return showRateUs;
    }

    public void setShowRateUs(boolean showRateUs) {
        this.showRateUs = showRateUs;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public List<String> getUserCheck() {
        return userCheck;
    }

    public void setUserCheck(List<String> userCheck) {
        this.userCheck = userCheck;
    }

    public List<String> getLogin() {
        return login;
    }

    public void setLogin(List<String> login) {
        this.login = login;
    }

    public Map<String, String> getAds() {
        return ads;
    }

    public void setAds(Map<String, String> ads) {
        this.ads = ads;
    }

    public List<String> getVideoCheck() {
        return videoCheck;
    }

    public void setVideoCheck(List<String> videoCheck) {
        this.videoCheck = videoCheck;
    }



    public List<String> getHomeInterPostion() {
        return homeInterPostion;
    }

    public void setHomeInterPostion(List<String> homeInterPostion) {
        this.homeInterPostion = homeInterPostion;
    }

    public List<String> getPay() {
        return pay;
    }

    public void setPay(List<String> pay) {
        this.pay = pay;
    }
}
