package com.applovin.mediation.adapter;

/** Stand-in for the ad SDK's adapter error: a code and a message. */
public class MaxAdapterError {
    private final int errorCode;
    private final String errorMessage;

    public MaxAdapterError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "MaxAdapterError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
