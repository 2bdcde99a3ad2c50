/*
 * Handles the credits response on the lucky screen: on an OK result it stores the returned credits
 * in FansApplication, then refreshes the coins text on the UI thread through LuckyCreditsRunnable.
 * Failures and non-OK results change nothing.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class LuckyCreditsCallback implements ApiCallback2 {
    public final LuckyActivity activity;

    public LuckyCreditsCallback(LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {

    }

    @Override
    public void onSuccess(Object o) {
        // The cast to Result and, below, to GetUseResponse rely on getResponseClass returning
        // GetUseResponse.
        Result result = (Result) o;
        if (result.isOK()) {
            GetUseResponse resp = (GetUseResponse) result.getData();
            int newCredits = resp.getCredits();
            // Must come before the runnable is queued, because LuckyCreditsRunnable reads
            // FansApplication.credits instead of receiving newCredits.
            FansApplication.instance.setCredits(newCredits);
            activity.runOnUiThread(new LuckyCreditsRunnable(this));
        }
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }
}
