package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;

/**
 * Writes FansApplication.credits into the pay activity's coinsText, reaching the activity through
 * PayCreditsCallback. It runs after the callback has stored the new value.
 */
public class PayCreditsRunnable implements Runnable {
    public final PayCreditsCallback holder;

    public PayCreditsRunnable(PayCreditsCallback payCreditsCallback) {
        this.holder = payCreditsCallback;
    }

    @Override
    public void run() {
        holder.activity.coinsText.setText(String.valueOf(FansApplication.credits));
    }
}
