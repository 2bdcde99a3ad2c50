/*
 * Reconciles the locally held credit count with a server answer, and writes and posts the count
 * only when it differs.
 */
package app.handler;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class CreditsSyncCallback implements ApiService.ApiCallback2 {

    /**
     * The listener argument is not kept.
     */
    public CreditsSyncCallback(FansApplication.RateClickListener task) {
    }

    @Override
    public void onSuccess(Object object) {
        Result result = (Result) object;

        if (result.isOK()) {
            GetUseResponse response = (GetUseResponse) result.getData();
            // Example: local 300 and server 300 give no update, while server 350 sets 350 and
            // posts it. A null data object is skipped.
            if (response != null && response.getCredits() != FansApplication.credits) {

                FansApplication.instance.setCredits(response.getCredits());
                // Reaches the LiveData through the UserLifecycle singleton, since this class holds
                // no activity.
                UserLifecycle.instance.countLiveData.postValue(response.getCredits());

            }
        }
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
