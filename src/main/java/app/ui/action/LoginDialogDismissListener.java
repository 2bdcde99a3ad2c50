/*
 * Closes MyLoginActivity's loginDialog whenever the view it is set on is clicked.
 */
package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

public class LoginDialogDismissListener implements View.OnClickListener {
    public final MyLoginActivity activity;

    public LoginDialogDismissListener(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginDialog.dismiss();
    }
}
