/*
 * Runs on the UI thread after a failed followers request: it closes the fragment's progress
 * dialog, shows the network-error toast, then clears the dialog field.
 */
package app.likes.fragment;

import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.tiktok.followers.likes.famous.R;

public class FollowersNetworkErrorRunnable implements Runnable {
    public final GetFollowersFragment fragment;

    public FollowersNetworkErrorRunnable(GetFollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // There is no null check here, because FollowersUseCallback posts this only after seeing a
        // non-null progressDialog.
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        fragment.progressDialog = null;
    }
}
