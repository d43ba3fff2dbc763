package com.bytedance.bdinstall;

/**
 * What a device registration gave: the device id and install id.
 */
public class InstallResult {

    public final String deviceId;
    public final String installId;

    public InstallResult(String deviceId, String installId) {
        this.deviceId = deviceId;
        this.installId = installId;
    }
}
