/*
 * Callback subclass bound to one of the followers fragment's two ad objects. When a() fires, it
 * reloads that ad, shows a plain progress dialog on the fragment and starts a
 * FollowersProgressTimer that dismisses the dialog 3000 ms later.
 */
package app.likes.fragment;

import android.app.ProgressDialog;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersRewardedAdCallback extends e.f.b.b.a.g0.c_2 {
    public final GetFollowersFragment fragment;
    public final e.f.b.b.a.g0.b listener;

    public FollowersRewardedAdCallback(GetFollowersFragment fragment, e.f.b.b.a.g0.b listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void a() {
        // This is an identity check: only the exact noCoinsAd reference reloads it, and any other
        // listener reloads rewardAd.
        if (listener == fragment.noCoinsAd) {
            fragment.loadNoCoinsAd();
        } else {
            fragment.loadRewardAd();
        }
        fragment.progressDialog = new ProgressDialog(fragment.getContext());
        fragment.progressDialog.show();
        new FollowersProgressTimer(this, 3000L, 3000L).start();
    }

    @Override
    public void c() {
    }

    @Override
    public void d(e.f.b.b.a.g0.a item) {
    }
}
