package com.ss.android.deviceregister;

/** The registration's security settings (DeviceRegisterManager.setSecurityConfig). */
public interface SecurityConfig {
}
