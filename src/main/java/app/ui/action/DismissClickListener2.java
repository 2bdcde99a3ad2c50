package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

public class DismissClickListener2 implements View.OnClickListener {
    public final MyLoginActivity activity;

    public DismissClickListener2(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the login dialog is hidden, and the activity stays open.
        activity.loginDialog.dismiss();
    }
}
