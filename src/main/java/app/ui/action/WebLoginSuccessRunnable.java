package app.ui.action;

import android.content.Intent;
import android.os.Bundle;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.ui.activity.WebLoginCallback;

public class WebLoginSuccessRunnable implements Runnable {
    public final WebLoginCallback handler;

    public WebLoginSuccessRunnable(WebLoginCallback handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The bundle is empty, so the event carries no parameters.
        Bundle bundle = new Bundle();
        handler.activity.analytics.logEvent("weblogin_success", bundle);
        // The login dialog is dismissed before the activity finishes.
        handler.activity.loginDialog.dismiss();
        // The logged-in account goes on to a fresh main screen, from the log-in screen as from
        // the home tab's gate.
        handler.activity.startActivity(new Intent(handler.activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        handler.activity.finish();
    }
}
