package com.ss.android.deviceregister;

/** The registration's device settings; Default is the one DeviceRegisterManager starts with. */
public interface DeviceConfig {
    class Default implements DeviceConfig {
    }
}
