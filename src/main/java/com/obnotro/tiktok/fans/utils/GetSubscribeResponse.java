/*
 * Subscription response data on top of BaseResponse. It holds start and expiry times in
 * milliseconds, a transaction id, an int status and a product id, each read and written through
 * plain accessors.
 */
package com.obnotro.tiktok.fans.utils;

public class GetSubscribeResponse extends BaseResponse {
    /**
     * Neither time is checked against the other, so an expiry earlier than the start is stored as
     * given; both read 0 when never set.
     */
    public long expiryTimeMillis;
    public  long startTimeMillis;
    public  String transactionId;
    /**
     * Raw int status with no enumerated values in this class.
     */
    public  int status;
    public  String productId;
    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getProductId() {
        return productId;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setExpiryTimeMillis(long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
