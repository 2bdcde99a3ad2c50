package ads.mediation.tasks.view;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.applovin.impl.mediation.a$c;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;

import app.ads.SettingKey;

/**
 * Fades out the ad currently shown in the ad view, or reports a display failure
 * when the ad has no loaded view or the ad view has no parent view.
 */
public class AdViewHideTask
        implements Runnable
{
    public final a$c ad;
    public final MaxAdViewImpl adView;

    public AdViewHideTask(final MaxAdViewImpl adView, final a$c ad)
    {
        this.adView = adView;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        // Without a loaded ad view or a parent view the ad cannot be displayed
        if (ad.w() == null || adView.b_3 == null)
        {
            // The loaded-view check takes precedence when both are missing, so the message names
            // that cause.
            adView.logger.error(adView.tag, ad.w() == null
                                            ? "Max ad does not have a loaded ad view"
                                            : "Max ad view does not have a parent View");
            adView.g.onAdDisplayFailed(ad, -5201);
            return;
        }

        AnimatorListenerAdapter animationListener = new HideAnimationListener(this, adView.b_3);

        // When adView.m or its view is null there is nothing to fade, so the end callback runs at
        // once with a null animator.
        if (adView.m == null || adView.m.w() == null)
        {
            animationListener.onAnimationEnd(null);
            return;
        }
        View adViewToHide = adView.m.w();
        long animationDuration = adView.sdk.getSetting(SettingKey.ANIMATION_DURATION_MS);
        // Fades to fully transparent over the configured duration. The listener runs when the fade
        // ends.
        adViewToHide.animate().alpha(0).setDuration(animationDuration).setListener(animationListener).start();
    }
}
