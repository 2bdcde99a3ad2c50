/* Stand-in for AdMob's ServerSideVerificationOptions and its builder. */
package e.f.b.b.a.g0;

public class e_2 {
    public final String userId;
    public final String customData;

    public e_2(a builder, Object unused) {
        this.userId = builder.a;
        this.customData = builder.b;
    }

    public static class a {
        /** User id. */
        public String a;
        /** Custom data. */
        public String b;
    }
}
