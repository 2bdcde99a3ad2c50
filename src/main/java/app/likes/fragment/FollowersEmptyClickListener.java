/*
 * Click listener that takes the followers fragment, keeps no reference to it and does nothing on
 * click.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersEmptyClickListener implements View.OnClickListener {
    public FollowersEmptyClickListener(GetFollowersFragment getFollowersFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
