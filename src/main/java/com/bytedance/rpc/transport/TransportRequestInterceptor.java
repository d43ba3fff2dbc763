package com.bytedance.rpc.transport;

/**
 * A transport request interceptor; no file calls a member of it yet.
 */
public interface TransportRequestInterceptor {
}
