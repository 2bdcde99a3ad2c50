/*
 * Shows a short toast on behalf of a MainActivity.PurchaseCallback, with the bought credit amount
 * filled into the store_buy_success text.
 */
package app.handler;

import android.widget.Toast;

import com.obnotro.tiktok.fans.MainActivity;
import com.tiktok.followers.likes.famous.R;

public class InAppPurchaseToast implements Runnable {

    public final MainActivity.PurchaseCallback owner;
    public final int amount;

    public InAppPurchaseToast(MainActivity.PurchaseCallback callback, int amount) {
        this.owner = callback;
        this.amount = amount;
    }

    @Override
    public void run() {
        // The amount goes in as text, so the resource's placeholder must accept a string; a %d
        // placeholder would throw IllegalFormatConversionException.
        String creditsAmount = String.valueOf(amount);
        String content =
                owner.activity.getResources().getString(R.string.store_buy_success);
        Toast.makeText(
                owner.activity.getApplicationContext(),
                String.format(content, creditsAmount),
                Toast.LENGTH_SHORT
        ).show();
    }
}
