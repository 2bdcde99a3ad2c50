/*
 * Holds the payment screen's loading flag, kept across configuration changes by ViewModelProvider.
 */
package com.obnotro.tiktok.fans.ui.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PayViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
}
