package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

/**
 * Shows the stored message in a promote dialog on the lucky order callback's activity, with a
 * button_ok button.
 */
public class MessageDialogRunnable implements Runnable {
    public final LuckyOrderCallback holder;
    public final String message;

    /**
     * The dialog title is always empty.
     */
    public MessageDialogRunnable(LuckyOrderCallback luckyOrderCallback, String message) {
        this.holder = luckyOrderCallback;
        this.message = message;
    }

    @Override
    public void run() {
        // The DismissClickListener takes no action of its own, so the button only closes the
        // dialog if the dialog does that itself.
        BaseFragment.showPromoteDialogWithPositiveText(holder.activity, "", message, holder.activity.getString(R.string.button_ok), new DismissClickListener(this));
    }
}
