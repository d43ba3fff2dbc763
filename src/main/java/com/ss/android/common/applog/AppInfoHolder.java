package com.ss.android.common.applog;

import com.ss.android.common.AppInfo;

/** The app's info that DeviceRegisterManager.setCommonParams was given, for the log's side. */
public final class AppInfoHolder {
    private static volatile AppInfo appInfo;

    private AppInfoHolder() {
    }

    public static void setAppInfo(AppInfo info) {
        appInfo = info;
    }
}
