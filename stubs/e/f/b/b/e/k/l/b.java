package e.f.b.b.e.k.l;

import android.util.Log;

/** Stand-in for the Play services ads log helpers. */
public final class b {
    private b() {
    }

    public static void q3(String message) {
        Log.i("Ads", message);
    }

    public static void u3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
