package com.obnotro.tiktok.fans.ui.fragment;

import com.obnotro.tiktok.fans.utils.OnSelectedListener;

/**
 * GetFollowersFragment's item listener; the not-enough-coins dialog buttons read the fragment from
 * it.
 */
public abstract class FollowersButtonsHolder implements OnSelectedListener {
    public final GetFollowersFragment fragment;

    public FollowersButtonsHolder(GetFollowersFragment fragment) {
        this.fragment = fragment;
    }
}
