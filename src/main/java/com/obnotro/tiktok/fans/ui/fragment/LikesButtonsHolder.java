package com.obnotro.tiktok.fans.ui.fragment;

import com.obnotro.tiktok.fans.utils.OnSelectedListener;

/**
 * GetLikesFragment's item listener; the not-enough-coins dialog buttons read the fragment from it.
 */
public abstract class LikesButtonsHolder implements OnSelectedListener {
    public final GetLikesFragment fragment;

    public LikesButtonsHolder(GetLikesFragment fragment) {
        this.fragment = fragment;
    }
}
