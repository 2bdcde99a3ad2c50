package ads.mediation.tasks.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

/** Stand-in for the ad SDK's end of an ad-view fade: the old ad's view leaves the parent and the new one takes its place. */
public class HideAnimationListener extends AnimatorListenerAdapter {
    public final AdViewHideTask task;
    public final ViewGroup parent;

    public HideAnimationListener(AdViewHideTask task, ViewGroup parent) {
        this.task = task;
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MaxAdViewImpl adView = task.adView;
        View oldView = adView.m != null ? adView.m.w() : null;
        if (oldView != null) {
            parent.removeView(oldView);
        }
        parent.addView(task.ad.w());
        adView.m = task.ad;
    }
}
