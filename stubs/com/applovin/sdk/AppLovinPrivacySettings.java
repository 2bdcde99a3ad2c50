package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the ad SDK's privacy settings: keeps the user's consent in the app's preferences. */
public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        context.getSharedPreferences("com.applovin.sdk.privacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("has_user_consent", hasUserConsent)
                .apply();
    }
}
