/*
 * Video response data on top of BaseResponse. It holds an avatar, a credits count, a local file
 * string, a username, cover and video URL strings and an item id, each stored and returned
 * unchanged by its getter and setter.
 */
package com.obnotro.tiktok.fans.utils;

public class GetNwVideoResponse extends BaseResponse {
    public  String avatar;
    /**
     * A plain int, so it reads 0 when never set and accepts any value, negatives included.
     */
    public int  credits;
    /**
     * Null until setLocalFile is called; nothing here ties it to the URL fields.
     */
    public  String localFile;
    public  String username;
    public  String coverURL ;
    public  String videoURL ;
    public String itemId;

    public String getAvatar() {
        return avatar;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public int getCredits() {
        return credits;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
