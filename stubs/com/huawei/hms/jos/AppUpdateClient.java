package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the Huawei update client; no app store is reached. A check answers later on the
 * main looper through onUpdateInfo: no update, unless a test's own call offered one. The update
 * dialog only logs what it was given.
 */
public class AppUpdateClient {
    private static ApkUpgradeInfo offered;

    /** A test's own call: the next check offers this update. */
    public static void offerUpdate(ApkUpgradeInfo info) {
        offered = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (offered != null) {
            intent.putExtra("updatesdk_update_info", offered);
            offered = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog " + info + " forceUpdate=" + forceUpdate);
    }
}
