package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

/** Stand-in for the ad SDK's mediation adapter interface. */
public interface MaxAdapter {
    /**
     * The SDK's interface also declares getSdkVersion and getAdapterVersion.
     */
    void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener);

    void onDestroy();

    enum InitializationStatus {
        INITIALIZED_FAILURE(-1),
        INITIALIZING(0),
        INITIALIZED_SUCCESS(1);

        private final int code;

        InitializationStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String message);
    }
}
