package app.ads.info;

import java.util.Locale;

/** Stand-in for the ad SDK's device description sent with its requests; unset values stay zero or null. */
public class DeviceInfo {
    public String platform;
    public String model;
    public String brand;
    public String brandName;
    public String hardware;
    public String revision;
    public String os;
    public String countryCode;
    public String carrier;
    public String userAgent;
    public String orientationLock;
    public String so;
    public String kb;
    public Locale locale;
    public int apiLevel;
    public int tzOffset;
    public int volume;
    public int sb;
    public int lpm;
    public int tds;
    public int rat;
    public int adns;
    public int adnsd;
    public float xdpi;
    public float ydpi;
    public double screenSizeInches;
    public float af;
    public float font;
    public long btMs;
    public int wvvc;
    public int muteSwitch;
    public long da;
    public long dm;
    public boolean aida;
    public boolean adr;
    public boolean sim;
    public boolean gy;
    public boolean isTablet;
    public boolean tv;
    public boolean vs;
    public boolean fs;
    public final MemoryInfo memoryInfo = new MemoryInfo();
    public ActivityInfo activityInfo;
    public Boolean huc;
    public Boolean aru;
    public Boolean dns;

    public static class MemoryInfo {
        public long freeMemory;
        public long totalMemory;
        public long lowMemoryThreshold;
        public boolean lowMemory;
    }
}
