package com.ss.android.deviceregister;

/**
 * The registration of the other process that DeviceRegisterManager starts on. That process is not built here, so
 * the calls run in this process on the install SDK as BdWrapperImpl runs them; its settings are its own until
 * setSwitchToBdtracker(true) hands the calls to the local delegate.
 */
class RemoteDelegate extends BdWrapperImpl {
}
