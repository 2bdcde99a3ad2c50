/*
 * Runs on the UI thread after a failed likes request: it closes the progress dialog, shows the
 * network-error toast and clears the dialog field.
 */
package app.likes.fragment;

import android.widget.Toast;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.tiktok.followers.likes.famous.R;

public class LikesNetworkErrorRunnable implements Runnable {
    public final GetLikesFragment fragment;

    public LikesNetworkErrorRunnable(GetLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // There is no null check because LikesUseCallback posts this only when progressDialog is
        // non-null.
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        fragment.progressDialog = null;
    }
}
