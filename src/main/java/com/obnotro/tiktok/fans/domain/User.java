/*
 * Serializable profile snapshot: name and avatar, counts of following, fans, hearts, diggs and
 * videos, two ids, a private flag and an optional list of Media. The constructor sets only
 * username, avatar, uid and secret, and every other field is filled afterwards through setters or
 * direct field access. The counts are plain ints with no checks, so negative or overflowing values
 * pass through unchanged.
 */
package com.obnotro.tiktok.fans.domain;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    public String username;

    public String avatar;

    /**
     * The explicit 0 matches the Java default, as it does for fans and heart, so a count that is
     * never filled reads as 0.
     */
    public int following = 0;

    public int fans = 0;

    public int heart = 0;

    public int diggCount;
    
    public int video;

    public String secUid;

    public String uid;
    public boolean secret;
    /**
     * Null until setVideoList runs, so getVideoList can return null; the setter keeps the same
     * list reference it is given.
     */
    public List<Media> videoList;

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public User(String username, String avatar, String uid, boolean secret) {
        this.username = username;
        this.avatar = avatar;
        this.uid = uid;
        this.secret = secret;
    }

    public List<Media> getVideoList() {
        return videoList;
    }
    public String getSecUid() {
        return secUid;
    }

    public String getUid() {
        return uid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoList(List<Media> videoList) {
        this.videoList = videoList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }
}
