package com.obnotro.tiktok.fans.ui.home;

import android.view.View;

/**
 * The check-in button listener of the check-in dialog; CheckinCallback marks the day views in
 * dayContainer, the dialog's view.
 */
public abstract class HomeCheckinListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    public final View dayContainer;

    public HomeCheckinListener(HomeFragment homeFragment, View dayContainer) {
        this.homeFragment = homeFragment;
        this.dayContainer = dayContainer;
    }
}
