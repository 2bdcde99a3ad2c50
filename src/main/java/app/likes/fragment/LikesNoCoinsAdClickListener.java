/*
 * Button handler built from a LikesButtonsHolder that passes choice 1 and the fragment's noCoinsAd
 * to GetLikesFragment.onRewardResult for the holder's fragment.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.obnotro.tiktok.fans.ui.fragment.LikesButtonsHolder;

public class LikesNoCoinsAdClickListener implements View.OnClickListener {
    public final LikesButtonsHolder holder;

    public LikesNoCoinsAdClickListener(LikesButtonsHolder likesButtonsHolder) {
        this.holder = likesButtonsHolder;
    }

    @Override
    public void onClick(View view) {
        GetLikesFragment.onRewardResult(holder.fragment, 1, holder.fragment.noCoinsAd);
    }
}
