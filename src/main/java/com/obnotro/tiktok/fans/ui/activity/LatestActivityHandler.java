package com.obnotro.tiktok.fans.ui.activity;

import androidx.lifecycle.Observer;

/**
 * LuckyActivity's latest draw observer; LatestActivityChangedRunnable reads the activity from it.
 */
public abstract class LatestActivityHandler implements Observer {
    public final LuckyActivity activity;

    public LatestActivityHandler(LuckyActivity activity) {
        this.activity = activity;
    }
}
