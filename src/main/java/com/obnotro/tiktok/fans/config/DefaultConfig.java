/*
 * Builds the built-in catalogs once, in the static initializer, as mutable static lists: coin
 * packs, countdown and card-sale offers, like and follower purchases, lucky-draw shares,
 * subscriptions and two GetLikesItem tier lists. The getters hand out those same list objects, not
 * copies. RemoteConfig starts with references to them, so anything that adds to or edits a list
 * through either class changes these defaults for the whole process until RemoteConfig assigns a
 * parsed list. COUNT_DOWN_PRODUCT and LUCKY_PRODUCT are public fields with no getter.
 */
package com.obnotro.tiktok.fans.config;

import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.SubscribeItem;

import java.util.ArrayList;
import java.util.List;

public class DefaultConfig {

    /**
     * Same product string as the first entries of PRODUCT and CARD_SALES_PRODUCT.
     */
    public static final String ONCE_PRODUCT = "tf_sale_300coins_1.0.1";

    /**
     * The final modifier fixes only the reference; the list itself stays writable through addItem,
     * getProduct or the field.
     */
    public static final List<ProductItem> PRODUCT = new ArrayList<>();
    public static final List<SubscribeItem> SUBSCRIBE_ITEMS = new ArrayList<>();

    public static final List<ProductItem> COUNT_DOWN_PRODUCT = new ArrayList<>();
    public static final List<ProductItem> CARD_SALES_PRODUCT = new ArrayList<>();


    public static final List<ProductItem> LUCKY_PRODUCT = new ArrayList<>();

    public static final List<ProductItem> LIKES_PRODUCT = new ArrayList<>();
    public static final List<ProductItem> FOLLOWERS_PRODUCT = new ArrayList<>();

    public static final List<GetLikesItem> Get_Followers_ITEMS = new ArrayList<>();
    public static final List<GetLikesItem> Get_Likes_ITEMS = new ArrayList<>();

    static {
        // common products
        addItem(new ProductItem("p10000", "tf_sale_300coins_1.0.1", "300", "0.99", "false", "", 3));
        addItem(new ProductItem("p10001", "tf_store_140coins_1.0.1", "140", "0.99", "false", "", 2));
        addItem(new ProductItem("p10002", "tf_store_240coins_1.0.1", "240", "1.99", "false", "", 2));
        addItem(new ProductItem("p10003", "tf_store_300coins_1.0.1", "300", "2.99", "false", "", 0));
        // From this pack on the fifth argument is "true" and the sixth holds a percentage string;
        // the cheaper packs above pass "false" and an empty string.
        addItem(new ProductItem("p10004", "tf_store_1600coins_1.0.1", "1600", "9.99", "true", "45%", 1));
        addItem(new ProductItem("p10005", "tf_store_4000coins_1.0.1", "4000", "19.99", "true", "55%", 0));
        addItem(new ProductItem("p10006", "tf_store_12000coins_1.0.1", "12000", "52.99", "true", "75%", 0));
        addItem(new ProductItem("p10007", "tf_store_40000coins_1.0.1", "40000", "99.99", "true", "90%", 2));
        // count down
        COUNT_DOWN_PRODUCT.add(new ProductItem("p10010", "tf_sale_500coins_1.0.1", "500", "2.99", "false", "", 4));
        COUNT_DOWN_PRODUCT.add(new ProductItem("p10011", "tf_sale_1000coins_1.0.1", "1000", "4.99", "false", "", 4));
        COUNT_DOWN_PRODUCT.add(new ProductItem("p10012", "tf_sale_1888coins_1.0.1", "1888", "7.99", "false", "", 4));
        COUNT_DOWN_PRODUCT.add(new ProductItem("p10013", "tf_sale_5000coins_1.0.1", "5000", "17.99", "false", "", 4));
        COUNT_DOWN_PRODUCT.add(new ProductItem("p10014", "tf_sale_8800coins_1.0.1", "8800", "32.99", "false", "", 4));
        // card sales
        CARD_SALES_PRODUCT.add(new ProductItem("p10000", "tf_sale_300coins_1.0.1", "300", "0.99", "false", "", 3));
        // The p10000 entry above is a separate ProductItem object from the one in PRODUCT, so
        // editing one leaves the other unchanged.
        CARD_SALES_PRODUCT.add(new ProductItem("p10020", "tf_card_400coins_1.0.1", "400", "1.99", "false", "", 4));
        CARD_SALES_PRODUCT.add(new ProductItem("p10021", "tf_card_1500coins_1.0.1", "1500", "7.99", "false", "", 4));
        CARD_SALES_PRODUCT.add(new ProductItem("p10022", "tf_card_6000coins_1.0.1", "6000", "24.99", "false", "", 4));

        // getLikes
        LIKES_PRODUCT.add(new ProductItem("p101101", "tf_buy_60likes_1.0.1", "0", "1.99", "false", "", 10, 1, 60));
        // Like and follower purchases use the nine-argument constructor, with "0" as the third
        // argument and the count from the product string as the last, e.g. 200 for
        // tf_buy_200likes.
        LIKES_PRODUCT.add(new ProductItem("p101102", "tf_buy_200likes_1.0.1", "0", "5.99", "false", "", 10, 1, 200));
        LIKES_PRODUCT.add(new ProductItem("p101103", "tf_buy_1000likes_1.0.1", "0", "17.99", "false", "", 10, 1, 1000));
        LIKES_PRODUCT.add(new ProductItem("p101104", "tf_buy_2000likes_1.0.1", "0", "29.99", "false", "", 10, 1, 2000));
        // Follower entries carry 11 and 2 where like entries carry 10 and 1; the 1 and 2 equal
        // FansConfig.PROMOTE_LIKE and FansConfig.PROMOTE_FOLLOW.
        FOLLOWERS_PRODUCT.add(new ProductItem("p101110", "tf_buy_40followers_1.0.1", "0", "1.99", "false", "", 11, 2, 40));
        FOLLOWERS_PRODUCT.add(new ProductItem("p101111", "tf_buy_200followers_1.0.1", "0", "8.99", "false", "", 11, 2, 200));
        FOLLOWERS_PRODUCT.add(new ProductItem("p101112", "tf_buy_500followers_1.0.1", "0", "19.99", "false", "", 11, 2, 500));
        FOLLOWERS_PRODUCT.add(new ProductItem("p101113", "tf_buy_1000followers_1.0.1", "0", "37.99", "false", "", 11, 2, 1000));

        // lucky
        LUCKY_PRODUCT.add(new ProductItem("p1101", "tf_1share_150coins_luckydraw", "150", "0.99", "false", "", 13, 3, 1));
        // The last argument matches the share count in the product string: 1, 5 and 10.
        LUCKY_PRODUCT.add(new ProductItem("p1102", "tf_5share_800coins_luckydraw", "800", "4.99", "false", "", 13, 3, 5));
        LUCKY_PRODUCT.add(new ProductItem("p1103", "tf_10share_1500coins_luckydraw", "1500", "9.99", "false", "", 13, 3, 10));

        // subscribe
        SUBSCRIBE_ITEMS.add(new SubscribeItem("tf_sub_25followers_1.0.1", "8.99", 25, 4, 14, 7));
        // All four subscription entries share the trailing values 4, 14 and 7 and differ only in
        // product string, price and count.
        SUBSCRIBE_ITEMS.add(new SubscribeItem("tf_sub_50followers_1.0.1", "17.99", 50, 4, 14, 7));
        SUBSCRIBE_ITEMS.add(new SubscribeItem("tf_sub_80followers_1.0.1", "26.99", 80, 4, 14, 7));
        SUBSCRIBE_ITEMS.add(new SubscribeItem("tf_sub_150followers_1.0.1", "49.99", 150, 4, 14, 7));

        Get_Followers_ITEMS.add(new GetLikesItem("f10001", 15, 150, false));
        // Follower tiers rise in both numbers and keep a fixed 1 to 10 ratio, e.g. 30 to 300 and
        // 3000 to 30000.
        Get_Followers_ITEMS.add(new GetLikesItem("f10003", 30, 300, false));
        Get_Followers_ITEMS.add(new GetLikesItem("f10003", 150, 1500, false));
        Get_Followers_ITEMS.add(new GetLikesItem("f10005", 500, 5000, false));
        Get_Followers_ITEMS.add(new GetLikesItem("f10008", 3000, 30000, false));

        Get_Likes_ITEMS.add(new GetLikesItem("g10001", 24, 150, false));
        // Like tiers also rise in both numbers but have no fixed ratio: 24 to 150 is about 1 to
        // 6.25, while 2000 to 4000 is 1 to 2.
        Get_Likes_ITEMS.add(new GetLikesItem("g10005", 100, 600, false));
        Get_Likes_ITEMS.add(new GetLikesItem("g10006", 500, 2500, false));
        Get_Likes_ITEMS.add(new GetLikesItem("g10008", 800, 3200, false));
        Get_Likes_ITEMS.add(new GetLikesItem("g10010", 2000, 4000, false));
        Get_Likes_ITEMS.add(new GetLikesItem("g10010", 3500, 14000, false));
    }

    /**
     * Adds to PRODUCT only; being public, it can also extend the shared default list after class
     * loading.
     */
    public static void addItem(ProductItem item) {
        PRODUCT.add(item);
    }

    /**
     * Returns the live list rather than a copy, as does every getter below.
     */
    public static List<ProductItem> getCardProdcuts() {
        return CARD_SALES_PRODUCT;
    }

    public static List<GetLikesItem> getFollowers() {
        return Get_Followers_ITEMS;
    }

    public static List<ProductItem> getIapFollowProducts() {
        return FOLLOWERS_PRODUCT;
    }

    public static List<ProductItem> getIapLikesProducts() {
        return LIKES_PRODUCT;
    }

    public static List<GetLikesItem> getLikes() {
        return Get_Likes_ITEMS;
    }

    public static List<ProductItem> getProduct() {
        return PRODUCT;
    }

    public static List<SubscribeItem> getSubsProduct() {
        return SUBSCRIBE_ITEMS;
    }


}
