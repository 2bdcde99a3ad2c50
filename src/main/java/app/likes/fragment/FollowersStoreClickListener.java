/*
 * Button handler built from a FollowersButtonsHolder that switches the main screen to the store
 * tab.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.ui.fragment.FollowersButtonsHolder;

public class FollowersStoreClickListener implements View.OnClickListener {
    public final FollowersButtonsHolder holder;

    public FollowersStoreClickListener(FollowersButtonsHolder followersButtonsHolder) {
        this.holder = followersButtonsHolder;
    }

    /**
     * Casts the fragment's activity to MainActivity, so the fragment must be hosted there or the
     * click throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) holder.fragment.getActivity()).selectTab(BaseFragment.TAB_STRORE);
    }
}
