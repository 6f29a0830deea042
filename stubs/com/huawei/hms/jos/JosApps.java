package com.huawei.hms.jos;

import android.app.Activity;

/** Stand-in for the Huawei update client's JosApps: hands out the update client. */
public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
