package com.bytedance.rpc.transport;

/**
 * A transport result interceptor: told of each call's result together with the request it
 * answers.
 */
public interface TransportResultInterceptor {
    void onResult(RpcResult result, TransportRequest request);
}
