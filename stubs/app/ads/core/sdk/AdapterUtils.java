package app.ads.core.sdk;

/** Stand-in for the ad SDK's string helper used on adapter error messages. */
public final class AdapterUtils {
    private AdapterUtils() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static String sanitize(String text) {
            return text != null ? text : "";
        }
    }
}
