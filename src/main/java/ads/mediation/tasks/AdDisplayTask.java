/*
 * Reports that a mediated ad was displayed. Fullscreen formats are first recorded with the
 * mediation service's fullscreen ad tracker. Every format, fullscreen or not, then goes to the
 * display notification together with the listener's callback target.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

import app.ads.core.mediation.formats.AdFormatChecker;
import common.util.AdListenerUtils;

public class AdDisplayTask implements Runnable {
    public final MediationServiceImpl.c_2 listener;
    public final MaxAd ad;

    public AdDisplayTask(MediationServiceImpl.c_2 listener, final MaxAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (AdFormatChecker.isFullscreenAd(ad.getFormat())) {
            listener.this$0.a_3.fullscreenAdTracker.onAdShown(ad);
        }

        AdListenerUtils.notifyAdDisplayed(listener.c, ad);
    }
}
