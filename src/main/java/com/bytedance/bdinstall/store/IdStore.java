package com.bytedance.bdinstall.store;

/**
 * An app's kept ids by name (install_id, ssid, device_id).
 */
public interface IdStore {
    void put(String key, String value);

    String get(String key);

    /** The kept device id; else legacyDeviceId when it is not empty; else defaultValue. */
    String getDeviceId(String defaultValue, String legacyDeviceId);
}
