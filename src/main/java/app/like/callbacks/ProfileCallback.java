package app.like.callbacks;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;

/**
 * Same as UserCallback: a User on success and null on error, both through videoResult.
 */
public class ProfileCallback implements ApiService.ApiCallback {
    public final GetVideoViewModel viewModel;

    public ProfileCallback(GetVideoViewModel viewModel) {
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
