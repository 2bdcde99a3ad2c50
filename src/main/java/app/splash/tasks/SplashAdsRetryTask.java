package app.splash.tasks;

/**
 * Posted after a successful user fetch and profile update. It shows ads.
 */
public class SplashAdsRetryTask implements Runnable {
    public final SplashUserCallback parent;

    public SplashAdsRetryTask(SplashUserCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.parent.splashActivity.showAds();
    }
}
