/*
 * Check-in response data on top of BaseResponse. It holds a credits count, a delta, a count of
 * checked days, a long last value and a checkIn flag, each read and written through an unchecked
 * getter and setter.
 */
package com.obnotro.tiktok.fans.utils;

public  class CheckinResponse extends BaseResponse {
    public int credits;
    public int delta;
    public int checkedDays;
    public long last;
    /**
     * Stays false unless a value is set.
     */
    public boolean checkIn;

    public boolean isCheckIn() {
        return checkIn;
    }

    public int getCheckedDays() {
        return checkedDays;
    }

    public int getCredits() {
        return credits;
    }

    public int getDelta() {
        return delta;
    }

    public long getLast() {
        return last;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckedDays(int checkedDays) {
        this.checkedDays = checkedDays;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public void setLast(long last) {
        this.last = last;
    }
}
