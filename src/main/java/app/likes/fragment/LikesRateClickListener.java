/*
 * Rate-button handler that calls GetLikesFragment.logCommentAndNotify with the fragment of the
 * LikeResultTask it was built with.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesRateClickListener implements View.OnClickListener {
    public final LikeResultTask holder;

    public LikesRateClickListener(LikeResultTask likeResultTask) {
        this.holder = likeResultTask;
    }

    @Override
    public void onClick(View view) {
        GetLikesFragment.logCommentAndNotify(holder.fragment);
    }
}
