package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

/**
 * Payment failed dialog for the lucky flow; the contact button leads to LuckyContactClickListener's
 * support email.
 */
public class LuckyFailedRunnable implements Runnable {
    public final LuckyOrderCallback holder;

    public LuckyFailedRunnable(LuckyOrderCallback luckyOrderCallback) {
        this.holder = luckyOrderCallback;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(holder.activity, "", holder.activity.getString(R.string.payment_failed),
                holder.activity.getString(R.string.logout_contact), new LuckyContactClickListener(this));
    }
}
