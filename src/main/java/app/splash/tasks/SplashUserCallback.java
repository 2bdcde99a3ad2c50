/*
 * Handles the user request made during splash startup. On both outcomes the app-wide user is
 * updated and showAds is posted to the activity's handler. On success the fetched User is stored
 * and also refreshes the profile. On failure the User given at construction is stored instead.
 */
package app.splash.tasks;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.splash.SplashActivity;

public class SplashUserCallback implements ApiService.ApiCallback {
    public final SplashActivity.StartupRunnable parent;
    public final User user;

    public SplashUserCallback(SplashActivity.StartupRunnable parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onFailure(Exception exception) {
        parent.splashActivity.handler.post(new SplashShowAdsTask(this));
        FansApplication.instance.updateUser(user);
    }

    @Override
    public void onSuccess(Object response) {
        User user = (User) response;
        FansApplication.instance.updateUser(user);
        parent.splashActivity.updateProfile(user);
        parent.splashActivity.handler.post(new SplashUserLoadedAdsTask(this));
    }
}
