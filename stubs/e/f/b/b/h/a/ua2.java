package e.f.b.b.h.a;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for AdMob's interstitial ad implementation: its ad manager, which gives the loaded ad's metadata. */
public class ua2 {
    public AdManager e_3;

    public interface AdManager {
        Bundle E() throws RemoteException;
    }
}
