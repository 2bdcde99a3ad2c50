/*
 * Receives the answer to the likes request: a success is cast and handed to
 * GetLikesFragment.postResult, and a failure posts LikesNetworkErrorRunnable to the UI thread.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class LikesUseCallback implements ApiService.ApiCallback2 {
    public final GetLikesFragment fragment;

    public LikesUseCallback(GetLikesFragment getLikesFragment) {
        this.fragment = getLikesFragment;
    }

    @Override
    public void onSuccess(Object object) {
        Result<GetUseResponse> result = (Result<GetUseResponse>) object;
        GetLikesFragment.postResult(fragment, result);
    }

    @Override
    public void onFailure(Exception e) {
        // The error is reported only while a dialog is set, since the runnable dismisses it
        // without a check; otherwise the failure passes silently.
        if (fragment.progressDialog != null) {
            fragment.getActivity().runOnUiThread(new LikesNetworkErrorRunnable(fragment));
        }
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }
}
