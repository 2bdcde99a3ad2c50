package com.applovin.impl.mediation;

/** Stand-in for the ad SDK's signal result: the provider and its signal, or why there is none. */
public class a$g {
    public final a$h spec;
    public final String signal;
    public final String errorMessage;

    public a$g(a$h spec, String signal, String errorMessage) {
        this.spec = spec;
        this.signal = signal;
        this.errorMessage = errorMessage;
    }

    public interface a {
        void a(a$g signal);
    }
}
