package com.obnotro.tiktok.fans.ui.home;

/**
 * The rewarded ad callback of one reward slot (position); RestoreButtonTimer reads the fragment
 * from it.
 */
public abstract class HomeRestoreListener extends e.f.b.b.a.g0.c_2 {
    public final HomeFragment homeFragment;
    public final int position;

    public HomeRestoreListener(HomeFragment homeFragment, int position) {
        this.homeFragment = homeFragment;
        this.position = position;
    }
}
