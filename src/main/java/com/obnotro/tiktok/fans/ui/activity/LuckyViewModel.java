/*
 * Holds the lucky-draw screen's spinner, refresh-trigger and draw-response LiveData, all created
 * empty in the constructor so they outlive configuration changes with the ViewModel.
 */
package com.obnotro.tiktok.fans.ui.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;

public class LuckyViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<Boolean> refreshLiveData;
    public MutableLiveData<GetLatesActivityResponse> activityLiveData;

    public LuckyViewModel() {
        loadingLiveData = new MutableLiveData<>();
        refreshLiveData = new MutableLiveData<>();
        activityLiveData = new MutableLiveData<>();
    }
}
