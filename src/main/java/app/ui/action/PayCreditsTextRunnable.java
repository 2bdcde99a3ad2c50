package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.activity.PayActivity.PayCreditsHolder;

/**
 * Writes FansApplication.credits into the pay activity's coinsText, reaching the activity through
 * a PayCreditsHolder rather than through a callback. It shows the value current when it runs.
 */
public class PayCreditsTextRunnable implements Runnable {
    public final PayCreditsHolder holder;

    public PayCreditsTextRunnable(PayCreditsHolder payCreditsHolder) {
        this.holder = payCreditsHolder;
    }

    @Override
    public void run() {
        holder.activity.coinsText.setText(String.valueOf(FansApplication.credits));
    }
}
