// Stand-in for a device vendor's service SDK (com.oplus.ocs.base.common.ConnectionResult; served by no registry): why
// a connection to the vendor's service failed.
package com.oplus.ocs.base.common;

public class ConnectionResult {
    /** The vendor's service is not on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
