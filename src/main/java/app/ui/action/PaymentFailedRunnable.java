/*
 * Shows the payment-failed promote dialog with an empty title and a logout_contact button.
 * Clicking it goes through PaymentContactClickListener to the order's feedback email.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

public class PaymentFailedRunnable implements Runnable {
    public final ProductOrderCallback holder;

    public PaymentFailedRunnable(ProductOrderCallback productOrderCallback) {
        this.holder = productOrderCallback;
    }

    @Override
    public void run() {
        BaseFragment.showPromoteDialogWithPositiveText(holder.activity, "", holder.activity.getString(R.string.payment_failed),
                holder.activity.getString(R.string.logout_contact), new PaymentContactClickListener(this));
    }
}
