/*
 * Keeps the adapter it was created for in a final field and declares no methods of its own.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdViewAdapterListener implements e.f.b.b.a.f0.b {

    public final AbstractAdViewAdapter adapter;

    public AdViewAdapterListener(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }
}
