/*
 * Callback subclass bound to one of the likes fragment's two ad objects. When a() fires, it
 * reloads that ad, shows a progress dialog on the fragment and starts a 3000 ms
 * DismissProgressTimer built with this callback.
 */
package app.likes.fragment;

import android.app.ProgressDialog;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesRewardedAdCallback extends e.f.b.b.a.g0.c_2 {
    public final GetLikesFragment fragment;
    public final e.f.b.b.a.g0.b listener;

    public LikesRewardedAdCallback(GetLikesFragment fragment, e.f.b.b.a.g0.b listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void a() {
        // Only an exact reference match with noCoinsAd reloads it; anything else reloads rewardAd.
        if (listener == fragment.noCoinsAd) {
            fragment.loadNoCoinsAd();
        } else {
            fragment.loadRewardAd();
        }
        fragment.progressDialog = new ProgressDialog(fragment.getContext());
        fragment.progressDialog.show();
        new DismissProgressTimer(this, 3000L, 3000L).start();
    }

    @Override
    public void d(e.f.b.b.a.g0.a item) {
    }
}
