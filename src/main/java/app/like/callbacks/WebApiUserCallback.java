package app.like.callbacks;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;

/**
 * Same as PrivateApiUserCallback: a User on success and null on error, both through videoResult.
 */
public class WebApiUserCallback implements ApiService.ApiCallback {
    public final GetVideoViewModel viewModel;

    public WebApiUserCallback(GetVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        User user = (User)response;
        viewModel.videoResult.postValue(user);
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is dropped. Observers see only null and cannot tell an HTTP failure from a
        // page without data.
        viewModel.videoResult.postValue(null);
    }
}
