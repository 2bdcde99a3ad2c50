/*
 * Handler for the third button of the success dialog from FollowersUseResultRunnable; it passes
 * choice 2 and the fragment's rewardAd to GetFollowersFragment.onRewardResult.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersRewardAdClickListener implements View.OnClickListener {
    public final FollowersUseResultRunnable holder;

    public FollowersRewardAdClickListener(FollowersUseResultRunnable followersUseResultRunnable) {
        this.holder = followersUseResultRunnable;
    }

    @Override
    public void onClick(View view) {
        GetFollowersFragment.onRewardResult(holder.fragment, 2, holder.fragment.rewardAd);
    }
}
