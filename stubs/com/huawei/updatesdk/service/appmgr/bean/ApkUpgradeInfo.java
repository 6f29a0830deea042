package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for the Huawei update client's ApkUpgradeInfo: an offered update. */
public class ApkUpgradeInfo implements Serializable {
}
