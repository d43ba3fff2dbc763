package com.ss.android.deviceregister;

/** What gives the registration the app's info (DeviceRegisterManager.setAppInfoProvider). */
public interface AppInfoProvider {
}
