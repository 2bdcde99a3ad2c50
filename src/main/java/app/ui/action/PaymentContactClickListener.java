/*
 * Contact button of the payment-failed dialog: it sends a feedback email from the pay activity
 * with the order id and purchase.e() taken from the ProductOrderCallback behind the failed
 * runnable.
 */
package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.PayActivity;

public class PaymentContactClickListener implements View.OnClickListener {
    public final PaymentFailedRunnable holder;

    public PaymentContactClickListener(PaymentFailedRunnable paymentFailedRunnable) {
        this.holder = paymentFailedRunnable;
    }

    @Override
    public void onClick(View v) {
        PayActivity.sendFeedbackEmail(holder.holder.activity, holder.holder.orderId, holder.holder.purchase.e());
    }
}
