/*
 * Runnable that shows reward ads chosen by the listener's two flags: 1 when showLikeAds is set, 2
 * when showFollowAds is set, and both in that order if both are set.
 */
package app.home.tasks;

import com.obnotro.tiktok.fans.ui.home.HomeRewardsListener;

public class RewardsAdsTask implements Runnable {
    public final HomeRewardsListener listener;

    public RewardsAdsTask(HomeRewardsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.showLikeAds)
            listener.homeFragment.showRewardsAds(1);
        if (listener.showFollowAds)
            listener.homeFragment.showRewardsAds(2);
    }
}
