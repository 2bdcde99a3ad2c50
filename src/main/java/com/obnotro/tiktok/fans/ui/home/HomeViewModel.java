/*
 * Holds the home screen's observable state on top of GetUserViewModel: loading and refreshing
 * flags, a media-load signal, a next-media flag, the media list, the selected media and a
 * new-version notice. It has no methods, so the code that owns it sets and observes every value.
 * queuedIds is a plain list that stays null until assigned.
 */
package com.obnotro.tiktok.fans.ui.home;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.ui.activity.GetUserViewModel;
import com.obnotro.tiktok.fans.utils.NewVersion;

import java.util.List;

public class HomeViewModel extends GetUserViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();

    public MutableLiveData<Integer> loadMedia = new MutableLiveData();

    public MutableLiveData<Boolean> nextMedia = new MutableLiveData<>();
    public List<String> queuedIds;
    public MutableLiveData<NewVersion> newVersion = new MutableLiveData<>();

    public MutableLiveData<Media> selectedMedia = new MutableLiveData<>();
    public MutableLiveData<List<Media>> mediaList = new MutableLiveData<List<Media>>();
}
