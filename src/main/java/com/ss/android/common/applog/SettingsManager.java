package com.ss.android.common.applog;

/** The app log's settings; Listener is told of them (AppLogApi.setSettingsListener). */
public class SettingsManager {
    public interface Listener {
    }
}
