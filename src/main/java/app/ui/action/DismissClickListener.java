/*
 * Click listener that takes a MessageDialogRunnable, keeps nothing from it, and does nothing on
 * click.
 */
package app.ui.action;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(MessageDialogRunnable messageDialogRunnable) {

    }

    @Override
    public void onClick(View p1) {

    }
}
