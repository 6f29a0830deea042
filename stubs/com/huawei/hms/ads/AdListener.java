package com.huawei.hms.ads;

/** Stand-in for the Huawei ads SDK's AdListener: empty callbacks that the managers override. */
public class AdListener {
    public void onAdLoaded() {}
    public void onAdFailed(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClicked() {}
    public void onAdLeave() {}
    public void onAdClosed() {}
    public void onAdImpression() {}
}
