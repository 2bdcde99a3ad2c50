/*
 * Shows the store_buy_success toast for a confirmed receipt, with the credit figure passed in by
 * PurchaseReceiptCallback filled into the text.
 */
package app.handler;

import android.widget.Toast;

import com.tiktok.followers.likes.famous.R;

public class PurchaseSuccessToast implements Runnable {

    public final PurchaseReceiptCallback order;
    public final int amount;

    public PurchaseSuccessToast(PurchaseReceiptCallback purchaseReceiptCallback,
                                int amount) {
        this.order = purchaseReceiptCallback;
        this.amount = amount;
    }

    @Override
    public void run() {
        String number = String.valueOf(amount);
        String successText =
                order.activity.getResources().getString(R.string.store_buy_success);
        // Runs on the UI thread through runOnUiThread, since a toast needs a Looper thread. The
        // format's placeholder must accept a string.
        Toast.makeText(
                order.activity.getApplicationContext(),
                String.format(successText, number),
                Toast.LENGTH_SHORT).show();
    }
}
