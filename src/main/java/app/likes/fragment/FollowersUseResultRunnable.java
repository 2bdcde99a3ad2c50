/*
 * Shows the outcome of a followers request on the UI thread. It first closes the progress dialog
 * if one is set. On an OK result it stores the new credit balance and opens a success dialog,
 * whose rate button leads to FollowersRateClickListener and whose third button leads to
 * FollowersRewardAdClickListener. It then reselects the fragment's current item through its
 * listener. On any other result it shows the network-error toast.
 */
package app.likes.fragment;

import android.widget.Toast;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.tiktok.followers.likes.famous.R;

public class FollowersUseResultRunnable implements Runnable {
    public final GetFollowersFragment fragment;
    public final Result<GetUseResponse> result;

    public FollowersUseResultRunnable(GetFollowersFragment fragment, Result<GetUseResponse> result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        if (result.isOK()) {
            GetUseResponse data = result.getData();
            FansApplication.instance.setCredits(data.getCredits());
            String title = fragment.getString(R.string.promote_follow_success_title);
            String msg = fragment.getString(R.string.promote_follow_success);
            // The null between the two listeners leaves the middle dialog slot without a click
            // handler.
            BaseFragment.showDialog2(fragment.getContext(), title, msg, fragment.getString(R.string.logout_rate), new FollowersRateClickListener(this),
                    null, new FollowersRewardAdClickListener(this));
            fragment.listener.selectItem(fragment.selectedItem);
        } else {
            Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
