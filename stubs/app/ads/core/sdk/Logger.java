package app.ads.core.sdk;

import android.util.Log;

/** Stand-in for the ad SDK's logger (the files name it twice; this one serves both). */
public class Logger {
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** The flag is the SDK's own (whether to report the error further); it is not used here. */
    public void error(String tag, Boolean flag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
