package com.bytedance.rpc.a;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcCallModifier;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * An RPC interceptor: asked before a service method's call is sent (it may change the call
 * through the modifier; false stops it), after its result is read, and on its error.
 */
public interface RpcInterceptor {
    boolean a(Class<?> serviceClass, Method method, Object[] parameters, RpcCallModifier modifier, String operationType);

    boolean a(Class<?> serviceClass, Method method, Object instance, ThreadLocal<?> resultReset,
              Map<String, String> headers, String operationType);

    void a(Class<?> serviceClass, Method method, RpcException error, String operationType);
}
