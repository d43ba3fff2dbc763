package com.ss.android.deviceregister;

/** A service that DeviceRegisterManager.enableEarlyRegister registers (the new-user mode manager). */
public interface ServiceProvider {
}
