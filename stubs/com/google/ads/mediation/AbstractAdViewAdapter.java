package com.google.ads.mediation;

/** Stand-in for AdMob's mediation adapter base: its interstitial and the listener it reports rewarded events to. */
public abstract class AbstractAdViewAdapter {
    public e.f.b.b.a.k_2 zzmn;
    public Object zzmo;
}
