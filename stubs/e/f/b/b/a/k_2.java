/*
 * Stand-in for AdMob's InterstitialAd. It loads at once; shown, it reports opened, and closed on
 * the next turn of the main looper. It pays nothing.
 */
package e.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k_2 {
    /** The implementation object that the ad-mediation files read. */
    public e.f.b.b.h.a.ua2 a;
    public final Context context;
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;

    public k_2(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad. */
    public void b(f_2 adRequest) {
        // Calls no listener; AdMob reports the load result to its AdListener.
        loaded = true;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final c_2 shownListener = listener;
        if (shownListener != null) {
            shownListener.C();
            new Handler(Looper.getMainLooper()).post(shownListener::c);
        }
    }
}
