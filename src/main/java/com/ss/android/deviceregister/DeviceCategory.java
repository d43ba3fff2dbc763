package com.ss.android.deviceregister;

/** The kind of device that registers (DeviceRegisterManager.setCategory). */
public class DeviceCategory {
}
