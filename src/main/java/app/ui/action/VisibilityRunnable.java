/*
 * Shows or hides the pay activity's progress bar on the thread that runs it.
 */
package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.PayActivity.PayVisibilityHolder;

public class VisibilityRunnable implements Runnable{
    public final PayVisibilityHolder holder;
    public final Boolean visible;

    public VisibilityRunnable(PayVisibilityHolder payVisibilityHolder, Boolean visible) {
        this.holder = payVisibilityHolder;
        this.visible = visible;
    }

    @Override
    public void run() {
        // visible is a Boolean, so a null value throws NullPointerException on unboxing.
        if (visible) {
            holder.activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still keeps the bar's layout space, so hiding it does not shift other
            // views.
            holder.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
