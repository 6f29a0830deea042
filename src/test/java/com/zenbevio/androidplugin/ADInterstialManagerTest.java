/*
 * Follows the messages ADInterstialManager sends to Unity as InterstitialAd loads, fails and shows
 * by posting to the main looper. Network and foreground state are set through ADManagerTest's
 * helpers, because the manager checks both before it loads. Each list compares all Unity messages
 * in order.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Looper;

import com.huawei.hms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ADInterstialManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ADInterstialManager manager = new ADInterstialManager();

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdIsReportedShownAndClosed() {
        // A connected wifi network; Robolectric already lists this process as foreground, as
        // ADManagerTest shows.
        ADManagerTest.setNetwork(activity, ADManagerTest.wifi(true));
        manager.setActivity(activity);
        manager.Start();
        idle();
        manager.IsReady();
        manager.showInterstial();
        idle();

        // In order: the fill after Start, the IsReady answer, ShowBanner on show, then after the
        // posted open and close HuaWeiInterFinish, and the fill of the next load.
        assertEquals(List.of("MyADManager.ADInterIsReady()", "MyADManager.ADInterIsReady()",
                "MyADManager.ShowBanner()", "MyADManager.HuaWeiInterFinish()", "MyADManager.ADInterIsReady()"), unity());
    }

    @Test
    public void offlineOrBackgroundLoadsNothingAndRetriesEightSecondsLater() throws InterruptedException {
        ADManagerTest.setImportance(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        manager.setActivity(activity);
        manager.Start();
        idle();
        assertTrue(unity().isEmpty());

        ADManagerTest.setImportance(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ADManagerTest.setNetwork(activity, null);
        // With the eight-second retry named in the test, checks fall near 0 s (background), 8 s
        // (offline) and 16 s (online), so a single fill is seen by 18 s.
        Thread.sleep(12000);
        idle();
        assertTrue(unity().isEmpty());

        ADManagerTest.setNetwork(activity, ADManagerTest.wifi(true));
        Thread.sleep(6000);
        idle();
        assertEquals(List.of("MyADManager.ADInterIsReady()"), unity());
    }

    @Test
    public void failedLoadFinishesAndShowOrReloadLoadsAgain() {
        // The next load fails with error code 3; the field is static and is cleared by that one
        // load.
        InterstitialAd.failNextLoad(3);
        manager.setActivity(activity);
        manager.Start();
        idle();
        manager.IsReady();
        assertEquals(List.of("MyADManager.HuaWeiInterFinish()"), unity());

        manager.showInterstial();
        idle();
        // Show with nothing loaded is expected to send no ShowBanner and to start a load, whose
        // fill sends ADInterIsReady.
        assertEquals(List.of("MyADManager.HuaWeiInterFinish()", "MyADManager.ADInterIsReady()"), unity());

        manager.Reload();
        manager.IsReady();
        idle();
        // Reload followed by IsReady while an ad is already loaded is expected to add exactly one
        // ADInterIsReady.
        assertEquals(List.of("MyADManager.HuaWeiInterFinish()", "MyADManager.ADInterIsReady()",
                "MyADManager.ADInterIsReady()"), unity());
    }
}
