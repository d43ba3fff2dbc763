package com.bytedance.bdinstall.service;

/**
 * Where an app's device id and udids are kept.
 */
public interface DeviceIdService {
    String getDeviceId();

    void setDeviceId(String deviceId);

    String getClientUdid();

    /** The open udid; when create, one is made if there is none yet. */
    String getOpenUdid(boolean create);

    void clear();
}
