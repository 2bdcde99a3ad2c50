/*
 * Click handler for the reward-ad button of the likes success dialog. It passes the value 2 and
 * the fragment's rewardAd to GetLikesFragment.onRewardResult.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesResultRewardAdClickListener implements View.OnClickListener {
    public final LikeResultTask handler;

    public LikesResultRewardAdClickListener(LikeResultTask handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        GetLikesFragment.onRewardResult(handler.fragment, 2, handler.fragment.rewardAd);
    }
}
