/*
 * Serializable holder for one video or account entry: counters, image and video links, account
 * ids, and promotion state such as action, credits, selected and promoted. Most fields are public
 * and also have getters and setters, so either route reads and writes the same value. Two methods
 * derive values from action: isLike tests it against FansConfig.PROMOTE_LIKE, and getPromoteImg
 * picks which image to show. Because the class is Serializable, any field added must itself be
 * serializable or marked transient.
 */
package com.obnotro.tiktok.fans.domain;

import android.text.TextUtils;

import com.obnotro.tiktok.fans.config.FansConfig;

import java.io.Serializable;

public class Media implements Serializable {
    public int commentCount;
    public int playCount;
    public int shareCount;
    public String videoURL;
    public String cover;
    public String displayImage;
    public String avatar;
    public String id; // 媒体唯一Id
    public String secUid;
    public String uid;
    public String itemId;
    public String tid;
    public String username;

    public boolean promoted;

    public boolean selected;

    public int likesCount; // 点赞计数

    public String msg;
    public int credits;
    public int followingCount;
    /**
     * Kept as a String, unlike the int followingCount, so the value is stored as given rather than
     * parsed.
     */
    public String fansCount;
    public int oldValue;
    public int action; // 1 like
    public boolean force;
    public boolean secret;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public Media() { }

    public int getPlayCount() {
        return playCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSecUid() {
        return secUid;
    }

    public String getUid() {
        return uid;
    }

    public int getOldValue() {
        return oldValue;
    }

    public void setOldValue(int oldValue) {
        this.oldValue = oldValue;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public String getUsername() {
        return username;
    }

    public String getItemId() {
        return itemId;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTid() {
        return tid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * The parameter is stored in avatar, which getPromoteImg returns for every action other than a
     * like.
     */
    public void setAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    /**
     * Uses ==, so any action value other than FansConfig.PROMOTE_LIKE gives false.
     */
    public boolean isLike() {
        return action == FansConfig.PROMOTE_LIKE;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Starts from avatar and switches to cover only when action equals FansConfig.PROMOTE_LIKE and
     * cover is neither null nor empty. Example: a like entry whose cover is "" falls back to
     * avatar, and any other action returns avatar even when cover is set. The result is null when
     * the chosen field is null.
     */
    public String getPromoteImg() {
        String url = avatar;
        if (action == FansConfig.PROMOTE_LIKE && !TextUtils.isEmpty(cover)) {
            url = cover;
        }
        return url;
    }
}
