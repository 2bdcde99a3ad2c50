package app.handler;

import android.view.View;

import com.obnotro.tiktok.fans.MainActivity;

public class PurchaseClickListener implements View.OnClickListener {

    public final PaymentFailedDialogTask purchase;

    public PurchaseClickListener(PaymentFailedDialogTask purchaseSuccessToast) {
        purchase = purchaseSuccessToast;
    }

    @Override
    public void onClick(View v) {
        // Takes the failed order's id and its purchase time (purchase.e()) from the dialog task
        // for the payment email.
        PurchaseReceiptCallback order = purchase.order;
        MainActivity.sendPaymentEmail(
                order.activity, order.orderId, order.purchase.e());
    }
}
