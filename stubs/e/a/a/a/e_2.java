/*
 * Stand-in for Play billing's connection to the store service. It speaks no store protocol, so
 * even a bound service leaves billing unavailable.
 */
package e.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class e_2 implements ServiceConnection {
    public final Object a_3 = new Object();
    /** Set when the client ended the connection. */
    public boolean b;
    public g_2 c;
    private final f_2 client;

    public e_2(f_2 client, g_2 listener, Object unused) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        g_2 listener;
        synchronized (a_3) {
            listener = b ? null : c;
        }
        // Always 0 here; Play billing marks a working store's client 2.
        client.a_3 = 0;
        if (listener != null) {
            listener.l(a0.c);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.f = null;
        client.a_3 = 0;
        synchronized (a_3) {
            if (c != null) {
                c.onBillingServiceDisconnected();
            }
        }
    }
}
