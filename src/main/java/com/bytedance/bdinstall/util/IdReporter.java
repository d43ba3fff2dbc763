package com.bytedance.bdinstall.util;

/**
 * Told when an app's ids are loaded and when a registration changes them (old and new device id,
 * install id and ssid).
 */
public interface IdReporter {
    void onIdsLoaded(String installId, String deviceId, String clientUdid);

    void onIdsChanged(boolean changed, String oldDeviceId, String deviceId, String oldInstallId, String installId,
                      String oldSsid, String ssid);
}
