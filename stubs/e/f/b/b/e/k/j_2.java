package e.f.b.b.e.k;

import android.os.Looper;

/** Stand-in for the Play services precondition helpers. */
public final class j_2 {
    private j_2() {
    }

    /** Fails with the message unless called on the main thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
