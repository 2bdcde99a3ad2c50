/*
 * OK-button handler given to the subscribe dialog; it ignores its runnable and does nothing on
 * click.
 */
package app.ui.action;

import android.view.View;

public class DialogOkClickListener implements View.OnClickListener {
    public DialogOkClickListener(SubscribeDialogRunnable runnable) {
    }

    @Override
    public void onClick(View view) {
    }
}
