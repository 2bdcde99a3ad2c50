/*
 * Order response data on top of BaseResponse. It holds int values for delta, processed, status,
 * luckyShares and credits, each exposed through a getter and setter that perform no validation.
 */
package com.obnotro.tiktok.fans.utils;

public class GetOrderResponse extends BaseResponse {
    public int  delta;
    public  int processed;
    /**
     * Stored as a raw int with no defined set of codes, so any value is accepted; it is 0 when
     * never set.
     */
    public  int status;
    public  int luckyShares;
    public  int credits;

    public int getCredits() {
        return credits;
    }

    public int getDelta() {
        return delta;
    }

    public int getLuckyShares() {
        return luckyShares;
    }

    public int getProcessed() {
        return processed;
    }

    public int getStatus() {
        return status;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public void setLuckyShares(int luckyShares) {
        this.luckyShares = luckyShares;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
