/*
 * Takes the server's answer to the credit query that CreditsObserver starts. When the answer is
 * OK, it writes the count into FansApplication and posts it to the activity's countLiveData.
 */
package app.handler;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class CreditsRefreshCallback implements ApiService.ApiCallback2 {

    public final CreditsObserver observer;

    public CreditsRefreshCallback(CreditsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess(Object object) {

        Result result = (Result) object;
        // Non-OK answers and failures change nothing.
        if (result.isOK()) {
            GetUseResponse response = (GetUseResponse) result.getData();
            int credits = response.getCredits();

            FansApplication.instance.setCredits(credits);
            // postValue works from any thread, unlike setValue.
            observer.activity.userLifecycle.countLiveData.postValue(credits);
        }
    }

    @Override
    public Class getResponseClass() {
        // ApiService parses the result data into this class, and the cast in onSuccess depends on
        // it.
        return GetUseResponse.class;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
