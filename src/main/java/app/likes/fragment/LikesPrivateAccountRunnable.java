/*
 * Closes the likes fragment's progress dialog if one is set, then shows the promote dialog with
 * the private-account title and message and no click listener.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.tiktok.followers.likes.famous.R;

public class LikesPrivateAccountRunnable implements Runnable {
    public final GetLikesFragment fragment;

    public LikesPrivateAccountRunnable(GetLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The check covers a dialog that was never created or was already cleared; the field is
        // not reset afterwards.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        BaseFragment.showPromoteDialog(fragment.getContext(), fragment.getString(R.string.promote_private_account_title),
                fragment.getString(R.string.promote_private_account), null);
    }
}
