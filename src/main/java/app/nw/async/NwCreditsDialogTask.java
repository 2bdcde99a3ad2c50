/*
 * Main-thread step posted when the video request reports a credits shortfall. It hides the
 * progress bar and shows a dialog whose title, message and button text come from string resources.
 * The dialog's button opens the store tab through NwCreditsClickListener.
 */
package app.nw.async;

import android.view.View;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

public class NwCreditsDialogTask implements Runnable {
    public final NwVideoCallback parent;

    public NwCreditsDialogTask(NwVideoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.progressBar.setVisibility(View.INVISIBLE);
        String title = parent.fragment.getString(R.string.promote_credits_unenough);
        String msg = parent.fragment.getString(R.string.promote_credits_unenough_nw_content);
        String btnMsg = parent.fragment.getString(R.string.promote_credits_unenough_button);
        BaseFragment.showPromoteDialogWithNegative(parent.fragment.getContext(), title, msg, btnMsg, new NwCreditsClickListener(this), null, null);
    }
}
