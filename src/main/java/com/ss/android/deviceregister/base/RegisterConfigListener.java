package com.ss.android.deviceregister.base;

/** Told of the registration's config (DeviceRegisterManager.setCallbackD). */
public interface RegisterConfigListener {
}
