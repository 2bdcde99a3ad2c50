/* Stand-in for AdMob's AdRequest and its builder. */
package e.f.b.b.a;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<String> testDevices;

    public f_2(a builder) {
        this.testDevices = new ArrayList<>(builder.d);
    }

    public static class a {
        /** Test device ids. */
        public final List<String> d = new ArrayList<>();
    }
}
