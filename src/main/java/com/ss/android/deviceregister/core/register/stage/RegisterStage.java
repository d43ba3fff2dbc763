package com.ss.android.deviceregister.core.register.stage;

/**
 * A stage of a device registration that a registrar is told of (RegisterTaskBase.onRegisterStage).
 */
public enum RegisterStage {
}
