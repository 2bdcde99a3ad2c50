package app.ads.sdk.core.utils;

import android.view.View;
import android.view.animation.Animation;

/** Stand-in for the ad SDK's animation listener: at the end the view is shown and the completion runs. */
public class ViewAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final Runnable onComplete;

    public ViewAnimationListener(View view, Runnable onComplete) {
        this.view = view;
        this.onComplete = onComplete;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        onComplete.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
