/*
 * Closes the followers fragment's progress dialog if one is set, then shows the promote dialog
 * with the private-account title and message and no click listener.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.tiktok.followers.likes.famous.R;

public class FollowersPrivateAccountRunnable implements Runnable {
    public final GetFollowersFragment fragment;

    public FollowersPrivateAccountRunnable(GetFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The check lets this run when no dialog was ever created or the field was already
        // cleared; the field itself is left as it is.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        BaseFragment.showPromoteDialog(fragment.getContext(), fragment.getString(R.string.promote_private_account_title), fragment.getString(R.string.promote_private_account), null);
    }
}
