package com.ss.android.ml;

/** The app's info that the on-device model runtime asks for. */
public interface ModelAppInfo {
    /** The app's version. */
    String getAppVersion();

    /** The app's name. */
    String getAppName();

    boolean isDebug();

    /** The device type. */
    String getDeviceType();
}
