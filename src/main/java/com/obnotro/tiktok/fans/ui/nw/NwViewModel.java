/*
 * Declares a view model whose constructor creates an Integer and a Media live-data holder as local
 * variables.
 */
package com.obnotro.tiktok.fans.ui.nw;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obnotro.tiktok.fans.domain.Media;

public class NwViewModel extends ViewModel {

    public NwViewModel() {
        MutableLiveData<Integer> status = new MutableLiveData<>();
        MutableLiveData<Media> mediaId = new MutableLiveData<>();
    }
}
