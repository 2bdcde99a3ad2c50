/*
 * Runnable that shows the outcome of a likes request on the fragment. It dismisses the progress
 * dialog first. On an OK result it stores the returned credits, shows a success dialog whose
 * buttons open the rate dialog or a reward ad, and reselects the fragment's current item. On any
 * other result it shows the network error toast.
 */
package app.likes.fragment;

import android.widget.Toast;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.tiktok.followers.likes.famous.R;

public class LikeResultTask implements Runnable {
    public final GetLikesFragment fragment;
    public final Result result;

    public LikeResultTask(GetLikesFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
        // The result must not be null, because it is used here without a check.
        if (result.isOK()) {
            GetUseResponse data = (GetUseResponse) result.getData();
            FansApplication.instance.setCredits(data.getCredits());
            String title = fragment.getString(R.string.promote_follow_success_title);
            String body = fragment.getString(R.string.promote_likes_success);
            BaseFragment.showDialog2(fragment.getContext(), title, body, fragment.getString(R.string.logout_rate), new LikesRateClickListener(this), null, new LikesResultRewardAdClickListener(this));
            fragment.listener.selectItem(fragment.selectedItem);
        } else {
            Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
