package com.huawei.hms.ads;

/** Stand-in for the Huawei ads SDK's BannerAdSize: the one size the plugin asks for. */
public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
