package app.ads.utils;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's endpoint helper: a base address joined with a path. */
public final class Endpoints {
    private Endpoints() {
    }

    public static String build(String base, String path, SdkContext sdk) {
        if (base == null) {
            return null;
        }
        return base.endsWith("/") ? base + path : base + "/" + path;
    }
}
