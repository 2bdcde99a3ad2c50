/*
 * Rate-button handler for the success dialog built in FollowersUseResultRunnable; it starts the
 * fragment's comment countdown through GetFollowersFragment.startCommentCountdown.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersRateClickListener implements View.OnClickListener {
    /**
     * Only this runnable's fragment is read.
     */
    public final FollowersUseResultRunnable holder;

    public FollowersRateClickListener(FollowersUseResultRunnable followersUseResultRunnable) {
        this.holder = followersUseResultRunnable;
    }

    @Override
    public void onClick(View view) {
        GetFollowersFragment.startCommentCountdown(holder.fragment);
    }
}
