/*
 * Runnable that opens the application's rate dialog with the likes fragment's context. The
 * fragment must be attached, or getContext returns null.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesRateDialogTask implements Runnable {
    public final GetLikesFragment fragment;

    public LikesRateDialogTask(GetLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FansApplication.instance.showRateDialog(fragment.getContext());
    }
}
