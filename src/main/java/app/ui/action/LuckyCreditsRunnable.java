/*
 * Writes FansApplication.credits into the lucky activity's coinsText, reaching the activity
 * through the callback. It shows whatever value is current when it runs.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;

public class LuckyCreditsRunnable implements Runnable {
    public final LuckyCreditsCallback holder;

    public LuckyCreditsRunnable(LuckyCreditsCallback luckyCreditsCallback) {
        this.holder = luckyCreditsCallback;
    }

    @Override
    public void run() {
        holder.activity.coinsText.setText(String.valueOf(FansApplication.credits));
    }
}
