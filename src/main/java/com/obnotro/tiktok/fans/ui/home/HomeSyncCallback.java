package com.obnotro.tiktok.fans.ui.home;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.utils.ActionResult;

/**
 * The feedback callback of one reported result; PostUserCreditsTask reads the fragment and the
 * result from it.
 */
public abstract class HomeSyncCallback implements ApiService.ApiCallback2 {
    public final HomeFragment homeFragment;
    public final ActionResult result;

    /**
     * Both fields are final, so a callback always reports against the fragment and the result it
     * was built with.
     */
    public HomeSyncCallback(HomeFragment homeFragment, ActionResult result) {
        this.homeFragment = homeFragment;
        this.result = result;
    }
}
