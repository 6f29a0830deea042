package com.zenbevio.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's C# side (the MyADManager object) under Robolectric and prints the
 * plugin's log and each message sent to Unity. Not a test; run it with
 * mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Prints every Log line, including the stub UnityPlayer's message lines, to standard
        // output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Online, so the interstitial's network check lets it load.
        ADManagerTest.setNetwork(activity, ADManagerTest.wifi(true));

        new ADHuaWeiUpdateManager().checkUpdate(activity);
        // Each idle delivers the callbacks the stubs posted, so the output follows the call order.
        idle();

        ADBannerManager banner = new ADBannerManager();
        banner.setActivity(activity);
        banner.Start();
        banner.initBanner();
        idle();

        ADInterstialManager interstitial = new ADInterstialManager();
        interstitial.setActivity(activity);
        interstitial.Start();
        idle();
        interstitial.IsReady();
        interstitial.showInterstial();
        idle();

        ADATInterstialManager atInterstitial = new ADATInterstialManager();
        atInterstitial.setActivity(activity);
        atInterstitial.initInterstial();
        idle();
        System.out.println("isAdReady: " + atInterstitial.isAdReady());
        atInterstitial.showInterstial();
        idle();

        // Hiding last removes the banner from the content view.
        banner.setVisible(false);
    }
}
