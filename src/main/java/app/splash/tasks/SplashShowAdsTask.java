/*
 * Runnable posted after a failed user request, which calls showAds on the splash activity.
 */
package app.splash.tasks;

public class SplashShowAdsTask implements Runnable {
    public final SplashUserCallback parent;

    public SplashShowAdsTask(SplashUserCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.parent.splashActivity.showAds();
    }
}
