package com.bytedance.rpc;

/**
 * Lets an RPC interceptor change a call before it is sent: a(read, write, connect) sets its
 * timeouts in milliseconds.
 */
public interface RpcCallModifier {
    void a(long readTimeout, long writeTimeout, long connectTimeout);
}
