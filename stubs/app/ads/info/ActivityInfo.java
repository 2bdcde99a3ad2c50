package app.ads.info;

/** Stand-in for the ad SDK's activity counters sent with its requests. */
public class ActivityInfo {
    public int act;
    public int acm;
}
