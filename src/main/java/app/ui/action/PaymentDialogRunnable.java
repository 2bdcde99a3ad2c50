/*
 * Shows a promote dialog on the pay activity with the given title and message and a button_ok
 * button. The NoOpClickListener does nothing on click.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.tiktok.followers.likes.famous.R;

public class PaymentDialogRunnable implements Runnable {
    public final PayActivity activity;
    public final String title;
    public final String message;

    public PaymentDialogRunnable(PayActivity payActivity, String title, String message) {
        this.activity = payActivity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(activity, title, message, activity.getString(R.string.button_ok), new NoOpClickListener(this));
    }
}
