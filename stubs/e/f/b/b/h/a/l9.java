package e.f.b.b.h.a;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for AdMob's mediation rewarded-ad listener wrapper: the listener that receives ad metadata. */
public class l9 {
    public final MetadataListener a;

    public l9(MetadataListener listener) {
        this.a = listener;
    }

    public interface MetadataListener {
        void t0(Bundle metadata) throws RemoteException;
    }
}
