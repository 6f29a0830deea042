/*
 * Drives ADATInterstialManager against ATInterstitial, which answers every load and show by
 * posting to the main looper. Each test sets the activity and calls initInterstial, then idles so
 * the posted callbacks arrive. Results are read from isAdReady, from log lines counted by logged,
 * and from messages under UnityPlayer.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.interstitial.api.ATInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADATInterstialManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ADATInterstialManager manager = new ADATInterstialManager();

    private static long logged(String event) {
        return ShadowLog.getLogsForTag("interstial_ads").stream().filter(log -> log.msg.contains(event)).count();
    }

    /**
     * Runs the main looper's pending tasks; without it no load or show callback would arrive and
     * isAdReady would stay false.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyAdIsShownAndTheNextPreloadedOnClose() {
        manager.setActivity(activity);
        manager.initInterstial();
        idle();
        assertTrue(manager.isAdReady());

        manager.showInterstial();
        idle();
        assertEquals(1, logged("onInterstitialAdShow"));
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(log -> log.msg.equals("MyADManager.ShowBanner()")).count());
        // Ready again within the same idle: the close is expected to start a new load, and that
        // load's posted fill runs before idle returns.
        assertTrue(manager.isAdReady());
    }

    @Test
    public void failedLoadsAreRetriedEveryTwoSecondsUntilOneSucceeds() throws InterruptedException {
        ATInterstitial.failNextLoads(2, "4001");
        manager.setActivity(activity);
        manager.initInterstial();
        idle();
        assertFalse(manager.isAdReady());

        // In real time, loads at about 0 s and 2 s fail and the next falls near 4 s, so at 3 s two
        // failures are logged and nothing is ready; by 6 s the third load has filled.
        Thread.sleep(3000);
        idle();
        assertEquals(2, logged("onInterstitialAdLoadFail--error_code = 4001"));
        assertFalse(manager.isAdReady());

        Thread.sleep(3000);
        idle();
        assertTrue(manager.isAdReady());
    }

    @Test
    public void showWithNoAdReadyShowsNothingAndLoads() {
        manager.setActivity(activity);
        manager.initInterstial();
        // With no idle before show, the first load has not answered and show returns at once; the
        // test expects no show and a second load, so two loaded lines.
        manager.showInterstial();
        idle();
        assertEquals(0, logged("onInterstitialAdShow"));
        assertEquals(2, logged("onInterstitialAdLoaded"));
    }
}
