package com.obnotro.tiktok.fans.ui.home;

import android.os.CountDownTimer;

/**
 * The on-sale banner countdown; interval is the gap in seconds before the next banner.
 */
public abstract class HomeOnSaleTimer extends CountDownTimer {
    public final HomeFragment homeFragment;
    public final int interval;

    public HomeOnSaleTimer(HomeFragment homeFragment, int interval, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeFragment = homeFragment;
        this.interval = interval;
    }
}
