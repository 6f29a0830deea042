/*
 * Wraps an AnyThink ATInterstitial so a Unity game can load and show full-screen interstitial ads.
 * setActivity must run before initInterstial, which builds the ad with the stored activity,
 * attaches a listener and starts the first load. The listener keeps an ad queued: a failed load
 * retries two seconds later on a Timer thread, and each close tells the Unity object "MyADManager"
 * to show its banner and then loads the next ad. showInterstial shows only a ready ad; otherwise
 * it just starts a load and shows nothing, so the caller has to try again later.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class ADATInterstialManager {
    /**
     * Static, so every instance shares the last activity passed in; initInterstial and
     * showInterstial both read it.
     */
    private static Activity _activity;
    /**
     * Stays null until initInterstial runs, and showInterstial and isAdReady dereference it, so
     * they must only be called after initInterstial.
     */
    private ATInterstitial _interstitial = null;

    public void setActivity(Activity activity){
        _activity = activity;
    }

    public void initInterstial(){
        _interstitial = new ATInterstitial(_activity, "YOUR_PLACEMENT_ID");
        _interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                onInterstitialSuccess();
                Log.i("interstial_ads", "interstial onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("interstial_ads", "interstial onInterstitialAdLoadFail--error_code = "
                                + adError.getCode() +
                                "--" +
                                adError.getDesc());
                // One-shot retry: a new Timer per failure fires once after 2000 ms, and cancel
                // inside run ends that Timer's thread. Repeated failures therefore keep retrying
                // every two seconds until a load succeeds.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        _interstitial.load();
                    }
                }, 2000);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.i("interstial_ads", "interstial onInterstitialAdClicked : " + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.i("interstial_ads", "interstial onInterstitialAdShow : " + entity.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.i("interstial_ads", "interstial onInterstitialAdClose : " + entity.toString());
                // Unity is told first so the banner returns, then the next ad is preloaded so a
                // later showInterstial finds one ready.
                onInterstitialCloseComplete();
                _interstitial.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoStart : " + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoEnd : " + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoError--error_code = "
                                + adError.getCode() + "--"
                                + adError.getDesc());
            }
        });
        _interstitial.load();
    }

    public void showInterstial(){
        // When no ad is ready, this call only starts a load and displays nothing.
        if(_interstitial.isAdReady()){
            _interstitial.show(_activity);
        }else{
            _interstitial.load();
        }
    }

    public boolean isAdReady(){
        return _interstitial.isAdReady();
    }

    public static void onInterstitialCloseComplete(){
        // Calls the "ShowBanner" method on the Unity GameObject "MyADManager" with an empty
        // argument.
        UnityPlayer.UnitySendMessage("MyADManager", "ShowBanner", "");
    }

    /**
     * Empty hook, reached from onInterstitialAdLoaded.
     */
    public static void onInterstitialSuccess(){
    }
}
