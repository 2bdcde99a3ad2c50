package app.ui.action;

import android.view.View;

/**
 * Sends the promote failure email using holder's orderId and purchase.e().
 */
public class SendEmailClickListener implements View.OnClickListener {
    public final PromoteFailedRunnable holder;

    public SendEmailClickListener(PromoteFailedRunnable promoteFailedRunnable) {
        this.holder = promoteFailedRunnable;
    }

    @Override
    public void onClick(View v) {
        holder.holder.activity.sendEmail(holder.holder.orderId, holder.holder.purchase.e());
    }
}
