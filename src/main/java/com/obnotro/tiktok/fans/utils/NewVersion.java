/*
 * Upgrade information: a version code, a title, content, a URL, a mustUpgrade flag and a version
 * name string. GetConfigResponse extends it, so a configuration response carries these fields too.
 */
package com.obnotro.tiktok.fans.utils;

public class NewVersion {
    /**
     * Reads 0 when never set, which compares lower than any positive version code.
     */
    public int versionCode;
    public String upgradeTitle;
    public String upgradeContent;
    public String upgradeURL;
    /**
     * Reads false when never set, so a missing value is treated as an optional upgrade.
     */
    public boolean mustUpgrade;
    /**
     * Separate from versionCode; nothing here keeps the two in step.
     */
    public String newVersion;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public String getUpgradeURL() {
        return upgradeURL;
    }

    public boolean isMustUpgrade() {
        return mustUpgrade;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public void setUpgradeURL(String upgradeURL) {
        this.upgradeURL = upgradeURL;
    }

    public void setMustUpgrade(boolean mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }
}
