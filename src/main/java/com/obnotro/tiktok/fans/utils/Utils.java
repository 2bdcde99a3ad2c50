package com.obnotro.tiktok.fans.utils;

public class Utils {

    /**
     * Short text of a count, truncated to one decimal: 999 gives "999", 1200 gives "1.2K", 3400000
     * gives "3.4M".
     */
    public static String convert(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"K", "M", "B"};
        int unit = count < 1000000 ? 0 : count < 1000000000 ? 1 : 2;
        // The long multiply keeps counts near the int maximum from overflowing: 2147483647 gives
        // 21 tenths of a billion, "2.1B".
        long tenths = count * 10L / (long) Math.pow(1000, unit + 1);
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + units[unit];
    }
}
