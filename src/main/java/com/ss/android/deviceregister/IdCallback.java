package com.ss.android.deviceregister;

/** Told once by DeviceRegisterManager.fetchDeviceId: the registered ids, or that none came in time. */
public interface IdCallback {
    void onSuccess(String deviceId, String installId);

    void onFailure();
}
