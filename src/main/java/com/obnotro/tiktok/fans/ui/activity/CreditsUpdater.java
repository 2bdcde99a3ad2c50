package com.obnotro.tiktok.fans.ui.activity;

import androidx.lifecycle.Observer;

/**
 * LuckyActivity's credit count observer; LuckyCreditsTextRunnable reads the activity from it.
 */
public abstract class CreditsUpdater implements Observer {
    public final LuckyActivity activity;

    public CreditsUpdater(LuckyActivity activity) {
        this.activity = activity;
    }
}
