/*
 * Feeds the answer to the latest-activity request into LuckyViewModel. Both paths first post false
 * to loadingLiveData. On success, only an OK result posts its GetLatesActivityResponse to
 * activityLiveData, so a non-OK answer simply ends loading. Using postValue lets this run off the
 * main thread.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LuckyViewModel;
import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;

public class LatestActivityCallback implements ApiService.ApiCallback2 {
    public final LuckyViewModel viewModel;

    public LatestActivityCallback(LuckyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object object) {
        Result<GetLatesActivityResponse> result = (Result<GetLatesActivityResponse>) object;
        viewModel.loadingLiveData.postValue(false);
        if (result.isOK()) {
            viewModel.activityLiveData.postValue(result.getData());
        }
    }

    @Override
    public void onFailure(Exception ex) {
        viewModel.loadingLiveData.postValue(false);
    }

    @Override
    public Class getResponseClass() {
        return GetLatesActivityResponse.class;
    }
}
