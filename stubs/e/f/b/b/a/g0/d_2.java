/* Stand-in for AdMob's RewardedAdLoadCallback; the app passes one without methods. */
package e.f.b.b.a.g0;

public abstract class d_2 {
}
