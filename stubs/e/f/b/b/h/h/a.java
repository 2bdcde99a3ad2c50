/* Stand-in for Play billing's helper that logs and reads the store's answer bundles. */
package e.f.b.b.h.h;

import android.os.Bundle;
import android.util.Log;

public class a {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in the bundle; 6 (error) when there is no bundle. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            h(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Missing code: 6 here, 0 (OK) in Play billing.
        return bundle.getInt(RESPONSE_CODE, 6);
    }

    public static String g(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString(DEBUG_MESSAGE, "");
    }
}
