/*
 * Receives the answer to the followers request. A success is cast to Result<GetUseResponse> and
 * handed to GetFollowersFragment.postResult. A failure posts FollowersNetworkErrorRunnable to the
 * UI thread.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class FollowersUseCallback implements ApiService.ApiCallback2 {
    public final GetFollowersFragment fragment;

    public FollowersUseCallback(GetFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        Result<GetUseResponse> result = (Result<GetUseResponse>) object;
        GetFollowersFragment.postResult(fragment, result);
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is reported only while a progress dialog is set, because the error runnable
        // dismisses it unchecked; with no dialog, no toast appears either.
        if (fragment.progressDialog != null) {
            fragment.getActivity().runOnUiThread(new FollowersNetworkErrorRunnable(fragment));
        }
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }
}
