package com.obnotro.tiktok.fans.ui.home;

/**
 * Holds the home fragment for ResetButtonTask.
 */
public class HomeResetListener {
    public final HomeFragment homeFragment;

    public HomeResetListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
