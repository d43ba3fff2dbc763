package com.ss.android.common.applog;

/** The app's callback to the app log (AppLogApi.setAppLogCallback). */
public interface AppLogCallback {
}
