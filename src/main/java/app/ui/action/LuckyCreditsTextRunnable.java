/*
 * Writes the current static FansApplication.credits value into the activity's coins text; as it
 * touches a view, it has to run on the UI thread.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.activity.CreditsUpdater;

public class LuckyCreditsTextRunnable implements Runnable {
    public final CreditsUpdater handler;

    public LuckyCreditsTextRunnable(CreditsUpdater handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.coinsText.setText(String.valueOf(FansApplication.credits));
    }
}
