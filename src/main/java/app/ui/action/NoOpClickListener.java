package app.ui.action;

import android.view.View;

/**
 * Click listener that takes a PaymentDialogRunnable, keeps nothing from it, and does nothing on
 * click.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(PaymentDialogRunnable paymentDialogRunnable) {

    }

    @Override
    public void onClick(View p1) {

    }
}
