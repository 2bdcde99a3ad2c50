package e.f.b.b.a;

/** Stand-in for AdMob's interstitial ad; the ad-mediation files read only its implementation field. */
public class k_2 {
    public e.f.b.b.h.a.ua2 a;
}
