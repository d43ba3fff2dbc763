package com.bytedance.bdinstall;

/**
 * Takes the device token that a registration answers with.
 */
public interface DeviceTokenHandler {
    void onDeviceToken(String deviceToken, InstallConfig config);
}
