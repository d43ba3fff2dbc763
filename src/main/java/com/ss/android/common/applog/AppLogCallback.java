package com.ss.android.common.applog;

/** The app's callback to the app log (AppLogApi.setAppLogCallback). */
public interface AppLogCallback {
    /** The device's uuid from the app's id provider, or null. */
    String getUuid();
}
