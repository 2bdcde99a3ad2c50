package com.obnotro.tiktok.fans.ui.home;

import android.view.View;

/**
 * The OK listener of the like/follow failure dialog; the flags say which reward ads
 * RewardsAdsTask shows (1 like, 2 follow).
 */
public abstract class HomeRewardsListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    public final boolean showFirstAds;
    public final boolean showSecondAds;

    public HomeRewardsListener(HomeFragment homeFragment, boolean showFirstAds, boolean showSecondAds) {
        this.homeFragment = homeFragment;
        this.showFirstAds = showFirstAds;
        this.showSecondAds = showSecondAds;
    }
}
