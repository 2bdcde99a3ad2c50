/*
 * Stand-in for AdMob's InitializationStatus: the state of each mediation adapter, by adapter class
 * name.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, String> adapterStatusMap;

    public InitializationStatus(Map<String, String> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, String> getAdapterStatusMap() {
        return adapterStatusMap;
    }

    public Map<String, String> a() {
        return adapterStatusMap;
    }
}
