/*
 * Handles the reply that loads the home media list. On an OK result it stores the user id and
 * credits in the application and posts a non-empty media list to the view model. Code 1100 instead
 * posts the result data to newVersion. Unless silent, both success and failure clear the isLoading
 * flag.
 */
package app.home.tasks;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.network.response.GetMediaResponse;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.home.HomeViewModel;

import java.util.List;

public class LoadMediaCallback implements ApiService.ApiCallback2 {
    public final boolean silent;
    public final HomeViewModel viewModel;

    public LoadMediaCallback(HomeViewModel viewModel, boolean silent) {
        this.viewModel = viewModel;
        this.silent = silent;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        if (!silent) viewModel.isLoading.postValue(false);
    }

    @Override
    public void onSuccess(Object response) {
        Result result = (Result) response;
        // The flag is cleared before the result is checked, so it is also cleared on a null or
        // failed result.
        if (!silent) viewModel.isLoading.postValue(false);
        if (result != null && result.isOK()) {
            GetMediaResponse data = (GetMediaResponse) result.getData();
            FansApplication.userId = data.getId();
            int credits = data.getCredits();
            FansApplication.instance.setCredits(credits);
            List<Media> list = data.getMedias();
            // A null or empty list leaves mediaList unchanged, even though the id and credits were
            // already updated.
            if (list == null || list.size() == 0) return;
            viewModel.mediaList.postValue(list);
        } else if (result != null && result.getCode() == 1100) {
            ((MutableLiveData) viewModel.newVersion).postValue(result.getData());
        }
    }

    @Override
    public Class getResponseClass() {
        return GetMediaResponse.class;
    }
}
