package com.bytedance.rpc.a;

/**
 * An interceptor around the invocation of a service method; no file calls a member of it yet.
 */
public interface RpcInvokeInterceptor {
}
