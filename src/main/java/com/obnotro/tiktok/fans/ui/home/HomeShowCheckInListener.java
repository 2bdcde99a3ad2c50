package com.obnotro.tiktok.fans.ui.home;

import com.obnotro.tiktok.fans.api.ApiService;

/**
 * The check-in query callback; ShowCheckInTask reads the fragment from it.
 */
public abstract class HomeShowCheckInListener implements ApiService.ApiCallback2 {
    public final HomeFragment homeFragment;

    public HomeShowCheckInListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
