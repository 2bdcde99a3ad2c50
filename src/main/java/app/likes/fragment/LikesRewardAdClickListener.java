/*
 * Handler bound directly to a GetLikesFragment rather than to a holder; on click it sends that
 * fragment down the reward-ad path of GetLikesFragment.onRewardResult.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesRewardAdClickListener implements View.OnClickListener {
    public final GetLikesFragment fragment;

    public LikesRewardAdClickListener(GetLikesFragment getLikesFragment) {
        this.fragment = getLikesFragment;
    }

    @Override
    public void onClick(View view) {
        // Choice 2 goes with rewardAd, while LikesNoCoinsAdClickListener sends 1 with noCoinsAd.
        GetLikesFragment.onRewardResult(fragment, 2, fragment.rewardAd);
    }
}
