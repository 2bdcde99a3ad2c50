/*
 * Response payload carrying a list of Media plus an id, a time value, a credit count and an
 * app_version string, on top of whatever NewVersion declares. Each field is public and paired with
 * a getter and setter named after it, including the underscore in app_version.
 */
package com.obnotro.tiktok.fans.network.response;

import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.utils.NewVersion;

import java.util.List;

public class GetMediaResponse extends NewVersion {
    public long id;
    public long time;
    public int credits;
    public String app_version;
    public List<Media> medias;

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getCredits() {
        return credits;
    }

    public String getApp_version() {
        return app_version;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }
}
