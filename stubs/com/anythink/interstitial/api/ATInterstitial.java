package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink SDK's ATInterstitial; no ad service is reached. A load answers later
 * on the main looper with a fill, unless a test's own call made it fail. Showing a ready ad
 * reports it shown, then closed by the user, and uses it up.
 */
public class ATInterstitial {
    private static int failingLoads = 0;
    private static String failCode;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    /** A test's own call: the next count loads fail with this code. */
    public static void failNextLoads(int count, String code) {
        failingLoads = count;
        failCode = code;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        final boolean fail = failingLoads > 0;
        if (fail) {
            failingLoads--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onInterstitialAdLoadFail(new AdError(failCode, "load failed"));
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
