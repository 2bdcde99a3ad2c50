/* Stand-in for Play billing's broadcast manager: owns the receiver of store purchase broadcasts. */
package e.a.a.a;

import android.content.Context;

public class d0 {
    public final Context a_3;
    public final e0 b;

    public d0(Context context) {
        this.a_3 = context;
        this.b = new e0(this);
    }

    /** Unregisters the receiver if it is registered. */
    public void a() {
        if (b.b) {
            a_3.unregisterReceiver(b);
            b.b = false;
        }
    }
}
