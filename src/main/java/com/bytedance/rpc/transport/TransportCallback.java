package com.bytedance.rpc.transport;

/**
 * Told when the stream of a response body is closed, which ends the call's reporting.
 */
public interface TransportCallback {
    void onClose();
}
