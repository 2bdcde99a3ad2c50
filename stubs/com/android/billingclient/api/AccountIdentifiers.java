/*
 * Stand-in for Play billing's AccountIdentifiers: the account and profile ids the app attached to
 * a purchase flow.
 */
package com.android.billingclient.api;

public class AccountIdentifiers {
    /** Obfuscated account id. */
    public final String a;
    /** Obfuscated profile id. */
    public final String b;

    public AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.a = obfuscatedAccountId;
        this.b = obfuscatedProfileId;
    }
}
