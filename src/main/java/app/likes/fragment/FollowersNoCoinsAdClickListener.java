/*
 * Button handler built from a FollowersButtonsHolder that sends the holder's fragment down the
 * no-coins ad path of GetFollowersFragment.onRewardResult.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.FollowersButtonsHolder;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersNoCoinsAdClickListener implements View.OnClickListener {
    /**
     * The holder's fragment supplies both the target fragment and its noCoinsAd.
     */
    public final FollowersButtonsHolder holder;

    public FollowersNoCoinsAdClickListener(FollowersButtonsHolder followersButtonsHolder) {
        this.holder = followersButtonsHolder;
    }

    @Override
    public void onClick(View view) {
        // Choice 1 goes with noCoinsAd, while FollowersRewardAdClickListener sends 2 with rewardAd.
        GetFollowersFragment.onRewardResult(holder.fragment, 1, holder.fragment.noCoinsAd);
    }
}
