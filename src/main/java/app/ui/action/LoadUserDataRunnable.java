/*
 * Runs a script in the login activity's WebView that reads the page's __NEXT_DATA__ object, logs
 * it and passes it to JsHelper.setUserData.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

public class LoadUserDataRunnable implements Runnable {
    public final MyLoginActivity activity;

    public LoadUserDataRunnable(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:(function() { var data= __NEXT_DATA__; console.log(data); JsHelper.setUserData(data)})()");
    }
}
