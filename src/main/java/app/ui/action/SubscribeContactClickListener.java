package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.SubscribeActivity;

/**
 * Builds the order email from the subscribe order's id and purchase.e(); no request is resent.
 */
public class SubscribeContactClickListener implements View.OnClickListener {
    public final SubscribeFailedRunnable holder;

    public SubscribeContactClickListener(SubscribeFailedRunnable subscribeFailedRunnable) {
        this.holder = subscribeFailedRunnable;
    }

    @Override
    public void onClick(View v) {
        // orderId and purchase are read from the runnable's holder at click time, so values set
        // after the dialog opened are used.
        SubscribeActivity.sendOrderEmail(holder.holder.activity, holder.holder.orderId, holder.holder.purchase.e());
    }
}
