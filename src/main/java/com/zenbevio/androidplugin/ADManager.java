package com.zenbevio.androidplugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * Network and foreground checks that the interstitial runs before each load.
 */
public class ADManager {

    /**
     * Returns -1 when no network is connected, else the active network's type.
     */
    public static int getAPNType(Activity activity){
        // Needs a non-null activity; the service is looked up on each call, not cached.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Null means no network at all; a network that exists but is not connected also counts as
        // offline.
        if(info == null || !info.isConnected()){
            return -1;
        }
        // A ConnectivityManager TYPE_ value; TYPE_MOBILE is 0, so -1 marks offline.
        return info.getType();
    }

    /**
     * Tells whether this app's process is in the foreground.
     */
    public static boolean isForeground(Activity activity){
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if(processes == null){
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package counts; a null list or no match
            // reads as background.
            if(process.processName.equals(activity.getPackageName())){
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
