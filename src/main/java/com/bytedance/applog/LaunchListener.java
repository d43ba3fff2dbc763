package com.bytedance.applog;

/**
 * Told when the app is launched: how (launchType), how long it took and whether it came back from
 * the background.
 */
public interface LaunchListener {
    void onLaunch(String launchType, long duration, boolean back);
}
