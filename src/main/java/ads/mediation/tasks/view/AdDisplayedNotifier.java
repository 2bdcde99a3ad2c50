/*
 * Reports that the stored ad was displayed, through Utils.notifyAdDisplayed. The report goes to
 * the adListener of the MaxFullscreenAdImpl reached through the listener's this$0.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;

import support.util.Utils;

public class AdDisplayedNotifier implements Runnable
{
    public final MaxFullscreenAdImpl.e_2 listener;
    public final MaxAd ad;

    public AdDisplayedNotifier(MaxFullscreenAdImpl.e_2 listener, MaxAd ad)
    {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        Utils.notifyAdDisplayed(this.listener.this$0.adListener, this.ad);
    }
}
