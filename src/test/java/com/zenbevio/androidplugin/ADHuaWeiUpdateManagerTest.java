/*
 * Checks ADHuaWeiUpdateManager.checkUpdate against AppUpdateClient, which answers by posting
 * onUpdateInfo to the main looper, so each test idles before reading logs. An offered update
 * should reach showUpdateDialog; with no offer, one line is logged under huawei_update.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADHuaWeiUpdateManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ADHuaWeiUpdateManager manager = new ADHuaWeiUpdateManager();

    @Test
    public void offeredUpdateOpensTheDialogWithThatInfo() {
        ApkUpgradeInfo info = new ApkUpgradeInfo();
        AppUpdateClient.offerUpdate(info);
        manager.checkUpdate(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // ApkUpgradeInfo has no toString of its own, so the message carries its identity hash and
        // matches only if the dialog gets the very object that was offered.
        assertEquals("showUpdateDialog " + info + " forceUpdate=false", ShadowLog.getLogsForTag("AppUpdateClient").get(0).msg);
    }

    @Test
    public void noUpdateLogsTheAnswerAndNullDoesNothing() {
        manager.checkUpdate(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly with null; the single huawei_update line checked below shows that
        // nothing more is logged.
        manager.onUpdateInfo(null);

        assertTrue(ShadowLog.getLogsForTag("AppUpdateClient").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("huawei_update").size());
        assertEquals("no update, statu: 0, rtnCode: -1, rtnMessage: null", ShadowLog.getLogsForTag("huawei_update").get(0).msg);
    }
}
