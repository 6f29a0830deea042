/*
 * Loads and shows Huawei HMS interstitial ads for a Unity game. After setActivity, Start or
 * initInterstial creates the ad and calls loadInterstial, which loads only when there is a network
 * and the app is in the foreground; otherwise YanShiZhiXing retries eight seconds later, again and
 * again until both conditions hold. The listener messages the Unity object "MyADManager":
 * ADInterIsReady on load, HuaWeiInterFinish on failure or close, and ShowBanner on close as well.
 * showInterstial shows a loaded ad and starts the next load; Reload drops the ad and starts over.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class ADInterstialManager
{
    private static Activity _activity;

    public void setActivity(Activity activity){
        _activity = activity;
    }

    public void Start(){
        initInterstial();
    }

    public void initInterstial(){
        interstitialAd = new InterstitialAd(_activity);
        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");

        loadInterstial();
    }

    public void loadInterstial(){
        // 判断连接网络
        int type = ADManager.getAPNType(_activity);
        // A result of -1 from ADManager.getAPNType counts as having no network.
        if (type == -1) {
            Log.i("ads_inter","没网络");
            YanShiZhiXing();
            return;
        }

        // 判断在不在前台
        boolean isForeground = ADManager.isForeground(_activity);
        if(!isForeground){
            Log.i("ads_inter","不在前台");
            YanShiZhiXing();
            return;
        }
        Log.i("ads_inter", "loadInterstial");
        // 加载广告
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);

        // A new listener is built on every call and replaces the previous one on the same ad.
        adListener = new AdListener() {

            public void onAdLoaded() {
                Log.i("ads_inter","获取广告成功，loaded:"+interstitialAd.isLoaded());
                UnityPlayer.UnitySendMessage("MyADManager", "ADInterIsReady", "");
            }

            public void onAdFailed(int errorCode) {
                Log.i("ads_inter","获取广告失败，errorCode："+errorCode);
                // Failure is reported to Unity with the same message as a close, so the game
                // continues either way.
                UnityPlayer.UnitySendMessage("MyADManager", "HuaWeiInterFinish", "");
            }

            public void onAdImpression() {
                // Call back when ad exposure.
            }

            public void onAdOpened() {
            }

            public void onAdClicked() {
                // Call back when the ad click event occurs.
            }

            public void onAdLeave() {
            }

            public void onAdClosed() {
                UnityPlayer.UnitySendMessage("MyADManager", "ShowBanner", "");
                UnityPlayer.UnitySendMessage("MyADManager", "HuaWeiInterFinish", "");
            }
        };
        Log.i("ads_inter","开始获取广告");
        interstitialAd.setAdListener(adListener);
    }

    void YanShiZhiXing(){
        // A one-shot Timer per retry fires after 8000 ms; cancel inside run ends its thread, and
        // loadInterstial then runs on that Timer thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                loadInterstial();
            }
        }, 8000);
    }

    public void showInterstial(){
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(_activity);
            Log.i("ads_inter", "show");
            // Starts loading the next ad straight after showing, so one can be ready for the
            // following call.
            loadInterstial();
        }
        else{
            Log.i("ads_inter", "show error");
            // Starts a load, then shows only if the ad already reports loaded right after that
            // call.
            loadInterstial();
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show(_activity);
                Log.i("ads_inter", "show");
            }
        }
    }

    /**
     * Sends ADInterIsReady only when an ad is loaded; otherwise nothing is sent.
     */
    public void IsReady(){
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Log.i("ads_inter", "激励广告 插页准备完成");
            UnityPlayer.UnitySendMessage("MyADManager", "ADInterIsReady", "");
        }
    }

    private InterstitialAd interstitialAd;
    private AdListener adListener = null;

    public void Reload() {
        // Drops the current ad so Start builds a new InterstitialAd and loads it.
        interstitialAd = null;
        Start();
    }
}
