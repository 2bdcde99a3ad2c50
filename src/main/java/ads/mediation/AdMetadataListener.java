/*
 * Passes a metadata Bundle from the adapter's current ad to the adapter's registered listener when
 * C is called. The Bundle comes from the ad's e_3 field, or is a new empty Bundle if that field is
 * null or the remote call fails. Nothing happens unless both zzmn and zzmo are set on the adapter.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.f.b.b.h.a.l9;
import e.f.b.b.h.a.ua2;

public final class AdMetadataListener extends e.f.b.b.a.f0.a {
    /**
     * zzmn and zzmo are read on each C call, not at construction, so they reflect the adapter's
     * state at the time of the callback.
     */
    public final AbstractAdViewAdapter adapter;

    public AdMetadataListener(AbstractAdViewAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Forwards the loaded ad's metadata bundle to the adapter's listener.
    @Override
    public final void C() {
        e.f.b.b.a.k_2 mediationAd = adapter.zzmn;
        if (mediationAd != null && adapter.zzmo != null) {
            ua2 adManager = mediationAd.a;
            Bundle metadata;
            // A null e_3 and a RemoteException both give an empty Bundle, so the listener always
            // receives a non-null bundle.
            try {
                if (adManager.e_3 != null)
                    metadata = adManager.e_3.E();
                else
                    metadata = new Bundle();
            } catch (RemoteException exception) {
                e.f.b.b.e.k.l.b.u3("#007 Could not call remote method.", exception);
                metadata = new Bundle();
            }

            // The cast assumes zzmo holds an l9, and any other type throws ClassCastException.
            l9 listener = (l9) this.adapter.zzmo;
            e.f.b.b.e.k.j_2.d("#008 Must be called on the main UI thread.");
            e.f.b.b.e.k.l.b.q3("Adapter called onAdMetadataChanged.");
            try {
                listener.a.t0(metadata);
            } catch (RemoteException exception) {
                e.f.b.b.e.k.l.b.u3("#007 Could not call remote method.", exception);
            }
        }
    }
}
