/*
 * Runnable that calls d on the stored MaxAdViewImpl, with that same view's h field as the
 * argument.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class AdViewReloadTask
    implements Runnable
{
    public final MaxAdViewImpl adView;

    public AdViewReloadTask(MaxAdViewImpl adView)
    {
        this.adView = adView;
    }

    @Override
    public void run()
    {
        adView.d(adView.h);
    }
}
