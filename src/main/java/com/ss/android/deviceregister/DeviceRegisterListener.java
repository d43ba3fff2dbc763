package com.ss.android.deviceregister;

/** Told of a device registration that AppLogApi.registerDevice asked for. */
public interface DeviceRegisterListener {
}
