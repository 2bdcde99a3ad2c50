/*
 * Handles the hiding of a fullscreen ad on the MaxFullscreenAdImpl reached through this$0. It
 * passes that instance to the static d, removes the ad from the SDK's fullscreenAdTracker, then
 * notifies the publisher's adListener. The cast to a$b throws if the ad is of another type.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.a$b;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;

import support.util.Utils;

public class FullscreenAdHiddenNotifier implements Runnable
{
    public final MaxFullscreenAdImpl.e_2 listener;
    public final MaxAd ad;

    public FullscreenAdHiddenNotifier(MaxFullscreenAdImpl.e_2 listener, MaxAd ad)
    {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        MaxFullscreenAdImpl.d(this.listener.this$0);

        this.listener.this$0.sdk.fullscreenAdTracker.remove((a$b)this.ad);

        // Notify the publisher
        Utils.notifyAdHidden(this.listener.this$0.adListener, this.ad);
    }
}
