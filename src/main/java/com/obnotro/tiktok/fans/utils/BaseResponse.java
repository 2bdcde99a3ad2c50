/*
 * Shared base for the response types here, carrying a long time value and an app_version string
 * behind plain getters and setters.
 */
package com.obnotro.tiktok.fans.utils;

public class BaseResponse {
    public long time;
    public String app_version;


    public String getApp_version() {
        return app_version;
    }

    public long getTime() {
        return time;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
