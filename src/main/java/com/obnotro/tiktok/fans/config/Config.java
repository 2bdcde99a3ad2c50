/*
 * Holds tunable settings as one plain object; RemoteConfig keeps an instance, swaps in a
 * Gson-parsed copy when config_json is stored, and serializes it back in save().
 */
package com.obnotro.tiktok.fans.config;

public class Config {

    public int nwCredits = 300;
    public int cardWindow = 60;
    public int promoteInterval = 5;
    /**
     * Group 1 captures the JSON body of a script element with that id and type; the lazy .*? stops
     * the match at the first closing script tag after the opening one.
     */
    public String webUserReg = "<script id=\"__NEXT_DATA__\" type=\"application/json\".*?crossorigin=\"anonymous\">(.*?)</script>";
    public boolean enableWebLogin = false;
    public int loginAfterDay = 5;
    public String promoteApp = "https://promo.example/app";

    public int getCardWindow() {
        return cardWindow;
    }

    public int getLoginAfterDay() {
        return loginAfterDay;
    }

    public int getNwCredits() {
        return nwCredits;
    }

    public String getPromoteApp() {
        return promoteApp;
    }

    public int getPromoteInterval() {
        return promoteInterval;
    }

    public String getWebUserReg() {
        return webUserReg;
    }

    public boolean isEnableWebLogin() {
        return enableWebLogin;
    }

    public void setCardWindow(int cardWindow) {
        // Zero is ignored, so the previous window stays: after setCardWindow(0) the default 60
        // remains.
        if (cardWindow != 0) {
            this.cardWindow = cardWindow;
        }
    }

    public void setEnableWebLogin(boolean enableWebLogin) {
        this.enableWebLogin = enableWebLogin;
    }

    public void setLoginAfterDay(int loginAfterDay) {
        this.loginAfterDay = loginAfterDay;
    }

    public void setNwCredits(int nwCredits) {
        this.nwCredits = nwCredits;
    }

    public void setPromoteApp(String promoteApp) {
        this.promoteApp = promoteApp;
    }

    public void setPromoteInterval(int promoteInterval) {
        this.promoteInterval = promoteInterval;
    }

    public void setWebUserReg(String webUserReg) {
        this.webUserReg = webUserReg;
    }
}
