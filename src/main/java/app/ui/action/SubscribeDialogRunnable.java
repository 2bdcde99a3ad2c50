package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

/**
 * Shows the subscription dialog with a single OK button. SubscribeOrderCallback posts it through
 * runOnUiThread because it builds a dialog.
 */
public class SubscribeDialogRunnable implements Runnable {
    public final SubscribeOrderCallback callback;
    public final String title;
    public final String message;

    public SubscribeDialogRunnable(SubscribeOrderCallback callback, String title, String message) {
        this.callback = callback;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(callback.activity, title, message, callback.activity.getString(R.string.button_ok), new DialogOkClickListener(this));
    }
}
