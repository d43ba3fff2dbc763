package com.ss.android.common;

/**
 * The app's info as the device registration and the log requests read it (DeviceRegisterManager.setCommonParams).
 */
public interface AppInfo {
    String getChannel();

    int getAid();

    String getAppVersion();
}
