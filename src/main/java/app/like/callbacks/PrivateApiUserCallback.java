/*
 * Passes a user lookup reply to the view model. The response is cast to User and posted to
 * videoResult, and any failure posts null, so observers treat null as the error case.
 */
package app.like.callbacks;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;

public class PrivateApiUserCallback implements ApiService.ApiCallback {
    public final GetVideoViewModel viewModel;

    public PrivateApiUserCallback(GetVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        User user = (User)response;
        viewModel.videoResult.postValue(user);
    }

    @Override
    public void onFailure(Exception e) {
        viewModel.videoResult.postValue(null);
    }
}
