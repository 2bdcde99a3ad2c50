/*
 * Shows the payment-failed promote dialog for the promote flow, with an empty title and a
 * logout_contact button whose SendEmailClickListener mails the holder's order details.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.ui.activity.PromoteActivity.PromoteFailHolder;
import com.tiktok.followers.likes.famous.R;

public class PromoteFailedRunnable implements Runnable {
    public final PromoteFailHolder holder;

    public PromoteFailedRunnable(PromoteFailHolder promoteFailHolder) {
        this.holder = promoteFailHolder;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(holder.activity, "", holder.activity.getString(R.string.payment_failed),
                holder.activity.getString(R.string.logout_contact), new SendEmailClickListener(this));
    }
}
