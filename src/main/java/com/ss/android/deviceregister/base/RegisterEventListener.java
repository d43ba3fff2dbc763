package com.ss.android.deviceregister.base;

/** Told of the registration's events (DeviceRegisterManager.setCallbackC). */
public interface RegisterEventListener {
}
