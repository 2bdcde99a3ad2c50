package com.obnotro.tiktok.fans.ui.store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obnotro.tiktok.fans.domain.ProductItem;

/**
 * Shared by the store and home tabs: a coin product posted here is bought through MainActivity's
 * Play billing flow.
 */
public class StoreViewModel extends ViewModel {
    /**
     * Every posted product reaches the observers, even when it is the same item posted again.
     */
    public MutableLiveData<ProductItem> selectedProduct = new MutableLiveData<>();
}
