package com.ss.android.common;

import android.content.Context;

/**
 * The app's info as the device registration and the log requests read it (DeviceRegisterManager.setCommonParams).
 */
public interface AppInfo {
    String getChannel();

    int getAid();

    String getAppVersion();

    Context getContext();

    String getAppName();

    int getVersionCode();

    String getVersionName();

    int getUpdateVersionCode();

    int getManifestVersionCode();

    String getAbVersion();

    String getAbClient();

    String getAbGroup();

    String getAbFeature();

    long getAbFlag();
}
