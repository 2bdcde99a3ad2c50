package app.like.callbacks;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;

public class MediaCallback implements ApiService.ApiCallback2 {
    public final GetVideoViewModel viewModel;

    public MediaCallback(GetVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onSuccess(Object response) {
        Result result = (Result) response;
        // A failed result or missing data posts null, the same as onFailure, so observers see null
        // for every failure.
        if (!result.isOK() || result.getData() == null) viewModel.videoResult.postValue(null);
        else viewModel.videoResult.postValue(result.getData());
    }

    @Override
    public void onFailure(Exception e) {
        viewModel.videoResult.postValue(null);
    }

    @Override
    public Class getResponseClass() {
        return Media.class;
    }
}
