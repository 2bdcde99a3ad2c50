package com.obnotro.tiktok.fans.ui.activity;

import android.widget.Toast;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.WebLoginSuccessRunnable;

/**
 * Registers the web-logged-in account: stores the session like LoginActivity does, then closes
 * the web log-in on the UI thread.
 */
public class WebLoginCallback implements ApiService.ApiCallback2<Result<GetUseResponse>> {
    public final MyLoginActivity activity;

    public WebLoginCallback(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Result<GetUseResponse> data) {
        if (!data.isOK()) {
            onFailure(null);
            return;
        }
        GetUseResponse response = data.getData();
        FansApplication.instance.savePref("is_login", true);
        FansApplication.instance.savePref("once_buy", "" + response.getOneOnlyProduct());
        FansApplication.userId = response.getId();
        FansApplication.instance.savePref("userid", response.getId());
        FansApplication.instance.setCredits(response.getCredits());
        UserLifecycle.instance.countLiveData.postValue(response.getCredits());
        activity.runOnUiThread(new WebLoginSuccessRunnable(this));
    }

    @Override
    public void onFailure(Exception e) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show());
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }
}
