/*
 * Activity response data on top of BaseResponse. It holds a progress value, the winner's prize and
 * user name, share counts for the winner, the total and the buyer, and an activity id. Each is
 * read and written through a getter and setter that store whatever they receive.
 */
package com.obnotro.tiktok.fans.utils;

public class GetLatesActivityResponse extends BaseResponse {
    /**
     * Plain int with no range kept; the setter stores negatives or values past any maximum
     * unchanged.
     */
    public int progress;

    public String winnerPrize;

    public String winnerUserName;

    public int winnerShares;

    /**
     * No relation between the share counts is enforced, so buyShares or winnerShares may exceed
     * totalShares without error.
     */
    public int totalShares;

    public int buyShares;

    public int activityId;


    public int getProgress() {
        return progress;
    }

    public String getWinnerPrize() {
        return winnerPrize;
    }

    public String getWinnerUserName() {
        return winnerUserName;
    }

    public int getWinnerShares() {
        return winnerShares;
    }

    public int getTotalShares() {
        return totalShares;
    }

    public int getBuyShares() {
        return buyShares;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setWinnerPrize(String winnerPrize) {
        this.winnerPrize = winnerPrize;
    }

    public void setWinnerUserName(String winnerUserName) {
        this.winnerUserName = winnerUserName;
    }

    public void setWinnerShares(int winnerShares) {
        this.winnerShares = winnerShares;
    }

    public void setTotalShares(int totalShares) {
        this.totalShares = totalShares;
    }

    public void setBuyShares(int buyShares) {
        this.buyShares = buyShares;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
