/*
 * Fetches the lucky screen's latest-activity data. An OK result is handed to
 * LatestActivityHideRunnable after a 100 ms delay, and that runnable hides the loading bar and
 * updates the view. A failure or a non-OK result only hides the loading bar on the UI thread, so
 * the bar never stays visible after a response.
 */
package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;

public class LuckyLatestActivityCallback implements ApiCallback2 {
    public final LuckyActivity activity;

    public LuckyLatestActivityCallback(LuckyActivity luckyActivity) {
        this.activity = luckyActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        // A failure hides the loading bar here, as a non-OK result does in onSuccess.
        activity.runOnUiThread(() -> activity.loadingBar.setVisibility(View.INVISIBLE));
    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        if (result.isOK()) {
            GetLatesActivityResponse response = (GetLatesActivityResponse) result.getData();
            try {
                // The 100 ms delay on mainHandler puts the hide-then-update step after the current
                // work on that handler. Any exception from posting is printed, and then the
                // loading bar is left as it was.
                activity.mainHandler.postDelayed(new LatestActivityHideRunnable(this, response), 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Hides the bar without updating the view, so a non-OK result keeps the previous
            // content.
            activity.runOnUiThread(() -> activity.loadingBar.setVisibility(View.INVISIBLE));
        }
    }

    @Override
    public Class getResponseClass() {
        return GetLatesActivityResponse.class;
    }
}
