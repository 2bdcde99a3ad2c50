package com.obnotro.tiktok.fans.ui.fragment;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.ui.activity.GetUserViewModel;

/**
 * The owner lookup chain of GetUserViewModel (loginWayData steps, userData results) for the likes
 * and followers lists, plus the purchases they lead to.
 */
public class GetLikesViewModel extends GetUserViewModel {
    /**
     * A likes package bought through Play in PromoteActivity; its observer shows the success dialog.
     */
    public MutableLiveData<ProductItem> purchasedProduct = new MutableLiveData<>();
    /**
     * A likes item to buy through MainActivity's Play billing flow.
     */
    public MutableLiveData<GetLikesItem> promoteEvent = new MutableLiveData<>();
    /**
     * A likes product whose receipt the server has processed.
     */
    public MutableLiveData<ProductItem> productLiveData = new MutableLiveData<>();
}
