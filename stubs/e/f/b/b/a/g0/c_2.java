/* Stand-in for AdMob's RewardedAdCallback. */
package e.f.b.b.a.g0;

public abstract class c_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to show. */
    public void b(e.f.b.b.a.a adError) {
    }

    /** Opened. */
    public void c() {
    }

    /** Reward earned. */
    public abstract void d(a rewardItem);
}
