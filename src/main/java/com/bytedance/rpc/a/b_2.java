package com.bytedance.rpc.a;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.m;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * An RPC interceptor: asked before a service method's call is sent (it may change the call
 * through the modifier; false stops it), after its result is read, and on its error.
 */
public interface b_2 {
    boolean a(Class<?> serviceClass, Method method, Object[] parameters, m modifier, String operationType);

    boolean a(Class<?> serviceClass, Method method, Object instance, ThreadLocal<?> resultReset,
              Map<String, String> headers, String operationType);

    void a(Class<?> serviceClass, Method method, RpcException error, String operationType);
}
