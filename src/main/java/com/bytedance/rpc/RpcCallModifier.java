package com.bytedance.rpc;

/**
 * Lets an RPC interceptor change a call before it is sent: setTimeouts(read, write, connect) sets
 * its timeouts in milliseconds.
 */
public interface RpcCallModifier {
    void setTimeouts(long readTimeout, long writeTimeout, long connectTimeout);
}
