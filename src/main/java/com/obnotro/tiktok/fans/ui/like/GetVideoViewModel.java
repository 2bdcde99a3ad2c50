package com.obnotro.tiktok.fans.ui.like;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.Media;

import androidx.lifecycle.ViewModel;

/**
 * Video lookup state. fetchStep picks which lookup runs, and nextStep holds the step to run
 * after a failed lookup.
 */
public class GetVideoViewModel extends ViewModel {

    public MutableLiveData<Integer> fetchStep = new MutableLiveData<>();
    public MutableLiveData<Object> videoResult = new MutableLiveData<>();

    public int nextStep = 1;

    public void loadVideo(final String url) {
        ApiService.getVideo(url, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                Media media = (Media) result;
                // postValue works from any thread, and observers receive the value on the main
                // thread.
                videoResult.postValue(media);
            }

            @Override
            public void onFailure(final Exception ex) {
                // a null result makes the observer try the next step
                videoResult.postValue(null);
            }
        });
    }
}
