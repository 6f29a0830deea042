/*
 * Asks the Huawei JOS app update client whether a newer version of the app exists and, if one
 * does, shows the update dialog. checkUpdate stores the activity and client, which onUpdateInfo
 * later uses, so it must run first. onUpdateInfo reads the status, failure cause and reason from
 * the result intent; only an ApkUpgradeInfo extra triggers the dialog, and anything else is just
 * logged. The market and store callbacks do nothing.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class ADHuaWeiUpdateManager implements CheckUpdateCallBack {

    private static Activity _activity;
    private AppUpdateClient _client;

    public void checkUpdate(Activity activity) {
        _activity = activity;
        _client = JosApps.getAppUpdateClient(_activity);
        _client.checkAppUpdate(_activity, this);
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to 0 for status and -1 for the failure cause.
            int status = intent.getIntExtra("status", 0);
            int rtnCode = intent.getIntExtra("failcause", -1);
            String rtnMessage = intent.getStringExtra("failreason");
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // A null or differently typed extra fails instanceof and is treated as no update.
            if (info instanceof ApkUpgradeInfo) {
                Log.i("huawei_update", "new update");
                _client.showUpdateDialog(_activity, (ApkUpgradeInfo) info, false);
            } else {
                Log.i("huawei_update", "no update, statu: " + status + ", rtnCode: " + rtnCode +", rtnMessage: " + rtnMessage );
            }
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {

    }

    @Override
    public void onMarketStoreError(int i) {

    }

    @Override
    public void onUpdateStoreError(int i) {

    }

}
