package app.ads.tasks;

import com.applovin.sdk.AppLovinAdLoadListener;

import app.support.SdkUtils;

/**
 * Reports a load failure with code -202 to the loader's listener.
 */
public class AdLoadFailureTask implements Runnable
{
    public final TimedTaskEntry adLoader;

    public AdLoadFailureTask(TimedTaskEntry adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        AppLovinAdLoadListener loadListener = adLoader.loadListener;
        // Make sure we only call the callback if it hasn't already been called
        if ( loadListener != null )
        {
            SdkUtils.notifyAdLoadFailed( loadListener, adLoader.ad.getAdZone(), -202, this.adLoader.sdk );
            // Clearing the listener makes any later run skip the callback.
            this.adLoader.loadListener = null;
        }
    }
}
