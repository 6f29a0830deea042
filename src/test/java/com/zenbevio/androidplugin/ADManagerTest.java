/*
 * Tests ADManager's network and foreground checks against Robolectric's shadowed system services.
 * Its static helpers also set that state for the interstitial tests.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Null leaves no active network, which getAPNType reports as -1.
     */
    static void setNetwork(Activity activity, NetworkInfo info) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /**
     * A wifi NetworkInfo whose detailed state and connected flag follow connected, so one helper
     * gives both the offline and the online case.
     */
    static NetworkInfo wifi(boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected);
    }

    /**
     * Replaces the process list with a single entry for this package, so isForeground finds it and
     * reads only this importance.
     */
    static void setImportance(Activity activity, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    @Test
    public void apnTypeIsMinusOneOfflineAndTheNetworkTypeOnline() {
        setNetwork(activity, null);
        assertEquals(-1, ADManager.getAPNType(activity));
        setNetwork(activity, wifi(false));
        assertEquals(-1, ADManager.getAPNType(activity));
        setNetwork(activity, wifi(true));
        assertEquals(ConnectivityManager.TYPE_WIFI, ADManager.getAPNType(activity));
    }

    @Test
    public void foregroundFollowsThisProcesssImportance() {
        // With no process list set, the test expects Robolectric's default to count this process
        // as foreground.
        assertTrue(ADManager.isForeground(activity));
        setImportance(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        assertFalse(ADManager.isForeground(activity));
    }
}
