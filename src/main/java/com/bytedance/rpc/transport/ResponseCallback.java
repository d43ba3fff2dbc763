package com.bytedance.rpc.transport;

/**
 * Outcome of TransportClient.enqueue2: the response, or the error that stopped the call.
 */
public interface ResponseCallback {
    void onSuccess(TransportResponse response);

    void onFailure(Throwable t);
}
