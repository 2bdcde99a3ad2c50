package app.ui.action;

import android.os.Bundle;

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
        handler.activity.finish();
    }
}
