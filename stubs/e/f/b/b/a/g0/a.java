/* Stand-in for AdMob's RewardItem: what watching a rewarded ad earned. */
package e.f.b.b.a.g0;

public class a {
    public final String type;
    public final int amount;

    public a(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
