/*
 * Plain holder for one promotion task: whether it runs silently, its source and type codes, an id,
 * the Media it concerns and the coins it is expected to earn. Nothing is derived, and each field
 * is public with a matching getter and setter.
 */
package com.obnotro.tiktok.fans.domain;

public class Promote {
    public boolean silent; // 是否静默执行
    public String source;
    public int type;
    public String id;
    public Media media; // 视频信息
    public int coins; // 预计积分

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
