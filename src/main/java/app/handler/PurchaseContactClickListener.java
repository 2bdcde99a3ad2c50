/*
 * Handles the contact button of the payment-failed dialog by passing the order's details to
 * MainActivity.sendPaymentEmail.
 */
package app.handler;

import android.view.View;

import com.obnotro.tiktok.fans.MainActivity;

public class PurchaseContactClickListener implements View.OnClickListener {

    public final PaymentFailedDialogTask dialogTask;

    public PurchaseContactClickListener(PaymentFailedDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(View v) {
        PurchaseReceiptCallback order = dialogTask.order;
        // purchase.e() is the value that PurchaseListObserver reads as the purchase time.
        MainActivity.sendPaymentEmail(
                order.activity, order.orderId, order.purchase.e());
    }
}
