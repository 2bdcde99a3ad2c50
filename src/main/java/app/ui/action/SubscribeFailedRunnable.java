package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

/**
 * Payment failed dialog for subscriptions; the contact button opens the order email via
 * SubscribeContactClickListener.
 */
public class SubscribeFailedRunnable implements Runnable {
    public final SubscribeOrderCallback holder;

    public SubscribeFailedRunnable(SubscribeOrderCallback subscribeOrderCallback) {
        this.holder = subscribeOrderCallback;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(holder.activity, "", holder.activity.getString(R.string.payment_failed),
                holder.activity.getString(R.string.logout_contact), new SubscribeContactClickListener(this));
    }
}
