package com.obnotro.tiktok.fans.ui.home;

import android.view.View;

/**
 * The OK listener of the like/follow failure dialog; the flags say which reward ads
 * RewardsAdsTask shows.
 */
public abstract class HomeRewardsListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    public final boolean showLikeAds;
    public final boolean showFollowAds;

    public HomeRewardsListener(HomeFragment homeFragment, boolean showLikeAds, boolean showFollowAds) {
        this.homeFragment = homeFragment;
        this.showLikeAds = showLikeAds;
        this.showFollowAds = showFollowAds;
    }
}
