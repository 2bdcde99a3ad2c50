package app.ads.utils;

/** Stand-in for the ad SDK's string helpers. */
public final class Strings {
    private Strings() {
    }

    public static String emptyIfNull(String text) {
        return text != null ? text : "";
    }

    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }
}
