/*
 * Stand-in for AdMob's RewardedAd. It loads at once; shown, it reports opened and reward earned,
 * and closed on the next turn of the main looper. It pays nothing: coins for a reward come only
 * from the app's own server.
 */
package e.f.b.b.a.g0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.f.b.b.a.f_2;

public class b {
    public final Context context;
    public final String adUnitId;
    public e_2 serverSideVerificationOptions;
    public boolean loaded;

    public b(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Never calls loadCallback; AdMob reports load success or failure there.
     */
    public void loadAd(f_2 adRequest, d_2 loadCallback) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Sets the server-side verification options. */
    public void b(e_2 options) {
        this.serverSideVerificationOptions = options;
    }

    /** Shows the loaded ad. */
    public void c(Activity activity, final c_2 callback) {
        if (!loaded) {
            callback.b(new e.f.b.b.a.a("The ad is not loaded."));
            return;
        }
        loaded = false;
        callback.c();
        callback.d(new a("reward", 1));
        new Handler(Looper.getMainLooper()).post(callback::a);
    }
}
