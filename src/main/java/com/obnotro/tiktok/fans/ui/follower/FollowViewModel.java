package com.obnotro.tiktok.fans.ui.follower;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;

/**
 * Followers tab state shared with MainActivity.
 */
public class FollowViewModel extends ViewModel {
    /**
     * A followers item to buy through MainActivity's Play billing flow.
     */
    public MutableLiveData<GetLikesItem> selectedMedia = new MutableLiveData<>();
    /**
     * A followers product whose receipt the server has processed.
     */
    public MutableLiveData<ProductItem> productLiveData = new MutableLiveData<>();
}
