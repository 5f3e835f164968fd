package com.youth.banner;

/**
 * Stand-in for youth banner 1.4's BannerConfig (com.youth.banner:banner, not served): indicator
 * gravity values.
 */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
