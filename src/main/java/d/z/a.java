package d.z;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obnotro.tiktok.fans.api.FansApiService;

import app.util.AppUtils;

import java.util.Map;
import java.util.TreeMap;

public class a {

    /**
     * The request sign: the entries whose key is set and whose value is neither empty nor "null",
     * sorted by key, each as key=value, joined with '&' and signed by the native library.
     */
    public static String D1(Map<String, String> params) {
        // The TreeMap orders keys by string order, so the signed text is the same in whatever
        // order the caller's map iterates.
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // A skipped entry leaves no "key=" in the text, so an empty or "null" value signs as
            // if the key were absent.
            if (entry.getKey() != null && value != null && !value.isEmpty() && !"null".equals(value)) {
                sorted.put(entry.getKey(), value);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return FansApiService.sign(sb.toString());
    }

    public static String p1(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static void s1(Context context, OnInitializationCompleteListener listener) {
        AppUtils.initMobileAds(context, listener);
    }
}
