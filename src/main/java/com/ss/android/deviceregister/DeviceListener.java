package com.ss.android.deviceregister;

/** The listener of the device's registration that the app sets (DeviceRegisterManager.setListener). */
public interface DeviceListener {
}
