/*
 * Handles the reply to a video request for one Media item. Every reply re-enables the button. An
 * OK result stores the response, updates credits and submits NwVideoLoadTask. A credits shortfall
 * updates credits and shows the credits dialog. A null or any other result shows an error, and all
 * UI work is posted to the main thread.
 */
package app.nw.async;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.obnotro.tiktok.fans.utils.GetNwVideoResponse;

public class NwVideoCallback implements ApiService.ApiCallback2 {
    public final NWFragment fragment;
    /**
     * NwVideoLoadTask reads the tid and itemId from this item.
     */
    public final Media media;

    public NwVideoCallback(NWFragment fragment, Media media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onFailure(Exception exception) {
        // On a failed request, the network error is shown and the button re-enabled.
        NWFragment.showErrorOnUi(fragment);
        fragment.mainHandler.post(new NwEnableButtonTask(fragment));
    }

    @Override
    public void onSuccess(Object body) {
        Result result = (Result) body;
        // This is posted before the result is inspected, so the button comes back in every branch,
        // including a null body.
        fragment.mainHandler.post(new NwEnableButtonTask(fragment));
        if (result == null) {
            fragment.getActivity().runOnUiThread(new NwErrorTask(fragment));
        } else {
            if (result.isOK()) {
                GetNwVideoResponse response = (GetNwVideoResponse) result.getData();
                fragment.videoResponse = response;
                // The static credits field and the LiveData are updated together, and postValue
                // allows this to run off the main thread.
                FansApplication.credits = response.getCredits();
                fragment.userLifecycle.countLiveData.postValue(FansApplication.credits);
                fragment.executor.submit(new NwVideoLoadTask(this, response));
            } else if (result.isNoEnoughCredits()) {
                GetNwVideoResponse response = (GetNwVideoResponse) result.getData();
                FansApplication.credits = response.getCredits();
                fragment.userLifecycle.countLiveData.postValue(FansApplication.credits);
                fragment.mainHandler.post(new NwCreditsDialogTask(this));
            } else {
                fragment.getActivity().runOnUiThread(new NwOpErrorTask(this));
            }
        }
    }

    @Override
    public Class getResponseClass() {
        return GetNwVideoResponse.class;
    }
}
