package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;

/**
 * Emails support with the lucky order's id and purchase.e(); nothing is resubmitted.
 */
public class LuckyContactClickListener implements View.OnClickListener {
    public final LuckyFailedRunnable holder;

    public LuckyContactClickListener(LuckyFailedRunnable luckyFailedRunnable) {
        this.holder = luckyFailedRunnable;
    }

    @Override
    public void onClick(View view) {
        // Reaches the order through two holder levels. purchase must be set by the time of the
        // click, since e() is called on it.
        LuckyActivity.sendSupportEmail(holder.holder.activity, holder.holder.orderId, holder.holder.purchase.e());
    }
}
