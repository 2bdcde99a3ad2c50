/*
 * Shows the payment-failed dialog for an order whose receipt upload failed, running on the UI
 * thread where PurchaseReceiptCallback posts it.
 */
package app.handler;

import com.obnotro.tiktok.fans.BaseFragment;
import com.tiktok.followers.likes.famous.R;

public class PaymentFailedDialogTask implements Runnable {

    public final PurchaseReceiptCallback order;

    public PaymentFailedDialogTask(PurchaseReceiptCallback purchaseReceiptCallback) {
        order = purchaseReceiptCallback;
    }

    @Override
    public void run() {
        // The dialog has no title, and its positive button, labelled logout_contact, hands off to
        // PurchaseContactClickListener.
        BaseFragment.showPromoteDialogWithPositiveText(order.activity,
                "",
                order.activity.getString(R.string.payment_failed),
                order.activity.getString(R.string.logout_contact),
                new PurchaseContactClickListener(this)
        );
    }
}
