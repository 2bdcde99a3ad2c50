/*
 * Runnable posted after a successful user fetch, which, like SplashShowAdsTask, calls showAds on
 * the splash activity.
 */
package app.splash.tasks;

public class SplashUserLoadedAdsTask implements Runnable {
    public final SplashUserCallback parent;

    public SplashUserLoadedAdsTask(SplashUserCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.parent.splashActivity.showAds();
    }
}
