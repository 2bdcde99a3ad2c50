package ads.mediation.tasks;

import android.view.View;

import com.applovin.impl.mediation.a$c;
import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Stand-in for the ad SDK's adapter listener inside the mediation adapter wrapper: each adapter
 * callback runs the files' notifier for it on the UI thread, guarded by SafeListenerCall; failures
 * go through LoadFailureNotifier and AdFailureHandler.
 */
public class AdCallbackDispatcher implements MaxInterstitialAdapterListener, MaxRewardedAdapterListener,
        MaxRewardedInterstitialAdapterListener, MaxAdViewAdapterListener {
    public final AdapterWrapper wrapper;
    public AdEventListener listener;

    public AdCallbackDispatcher(AdapterWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static void notifyLoadFailed(AdCallbackDispatcher dispatcher, String reason, int errorCode) {
        AppLovinSdkUtils.runOnUiThread(new LoadFailureNotifier(dispatcher, new MaxAdapterError(errorCode, reason)));
    }

    public static void notifyDisplayFailed(AdCallbackDispatcher dispatcher, String reason, int errorCode) {
        AppLovinSdkUtils.runOnUiThread(new AdFailureHandler(dispatcher, new MaxAdapterError(errorCode, reason)));
    }

    private void post(Runnable notifier, String callbackName) {
        AppLovinSdkUtils.runOnUiThread(new SafeListenerCall(this, notifier, listener, callbackName));
    }

    private void loadFailed(MaxAdapterError error) {
        AppLovinSdkUtils.runOnUiThread(new LoadFailureNotifier(this, error));
    }

    private void displayFailed(MaxAdapterError error) {
        AppLovinSdkUtils.runOnUiThread(new AdFailureHandler(this, error));
    }

    @Override
    public void onInterstitialAdLoaded() {
        post(new AdLoadedNotifier(this), "onAdLoaded");
    }

    @Override
    public void onInterstitialAdLoadFailed(MaxAdapterError error) {
        loadFailed(error);
    }

    @Override
    public void onInterstitialAdDisplayed() {
        post(new DisplayedNotifier(this), "onAdDisplayed");
    }

    @Override
    public void onInterstitialAdDisplayFailed(MaxAdapterError error) {
        displayFailed(error);
    }

    @Override
    public void onInterstitialAdClicked() {
        post(new ClickedNotifier(this), "onAdClicked");
    }

    @Override
    public void onInterstitialAdHidden() {
        post(new HiddenNotifier(this), "onAdHidden");
    }

    @Override
    public void onRewardedAdLoaded() {
        post(new AdLoadedNotifier(this), "onAdLoaded");
    }

    @Override
    public void onRewardedAdLoadFailed(MaxAdapterError error) {
        loadFailed(error);
    }

    @Override
    public void onRewardedAdDisplayed() {
        post(new DisplayedNotifier(this), "onAdDisplayed");
    }

    @Override
    public void onRewardedAdDisplayFailed(MaxAdapterError error) {
        displayFailed(error);
    }

    @Override
    public void onRewardedAdClicked() {
        post(new ClickEventNotifier(this), "onAdClicked");
    }

    @Override
    public void onRewardedAdHidden() {
        post(new HideEventNotifier(this), "onAdHidden");
    }

    @Override
    public void onRewardedAdVideoStarted() {
        post(new RewardedVideoStartedNotifier(this), "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedAdVideoCompleted() {
        post(new RewardedVideoCompletedNotifier(this), "onRewardedVideoCompleted");
    }

    @Override
    public void onUserRewarded(MaxReward reward) {
        post(new UserRewardNotifier(this, (a$d) wrapper.ad, reward), "onUserRewarded");
    }

    @Override
    public void onRewardedInterstitialAdLoaded() {
        post(new AdLoadedNotifier(this), "onAdLoaded");
    }

    @Override
    public void onRewardedInterstitialAdLoadFailed(MaxAdapterError error) {
        loadFailed(error);
    }

    @Override
    public void onRewardedInterstitialAdDisplayed() {
        post(new DisplayedNotifier(this), "onAdDisplayed");
    }

    @Override
    public void onRewardedInterstitialAdDisplayFailed(MaxAdapterError error) {
        displayFailed(error);
    }

    @Override
    public void onRewardedInterstitialAdClicked() {
        post(new AdClickedTask(this), "onAdClicked");
    }

    @Override
    public void onRewardedInterstitialAdHidden() {
        post(new AdHiddenCallbackTask(this), "onAdHidden");
    }

    @Override
    public void onRewardedInterstitialAdVideoStarted() {
        post(new RewardedVideoStartTask(this), "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedInterstitialAdVideoCompleted() {
        post(new RewardedVideoCompleteTask(this), "onRewardedVideoCompleted");
    }

    @Override
    public void onAdViewAdLoaded(View adView) {
        ((a$c) wrapper.ad).view = adView;
        post(new AdLoadedNotifier(this), "onAdLoaded");
    }

    @Override
    public void onAdViewAdLoadFailed(MaxAdapterError error) {
        loadFailed(error);
    }

    @Override
    public void onAdViewAdDisplayed() {
        post(new DisplayedNotifier(this), "onAdDisplayed");
    }

    @Override
    public void onAdViewAdDisplayFailed(MaxAdapterError error) {
        displayFailed(error);
    }

    @Override
    public void onAdViewAdClicked() {
        post(new AdClickedNotifier(this), "onAdClicked");
    }

    @Override
    public void onAdViewAdHidden() {
        post(new AdHiddenNotifier(this), "onAdHidden");
    }

    @Override
    public void onAdViewAdExpanded() {
        post(new ExpandedNotifier(this), "onAdExpanded");
    }

    @Override
    public void onAdViewAdCollapsed() {
        post(new CollapsedNotifier(this), "onAdCollapsed");
    }
}
