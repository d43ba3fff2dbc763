/*
 * Turns one reflective invocation of a service method into a call description: HTTP verb, path,
 * serializer, common-params flag, request model and the type to read the answer into. of() runs
 * for every invocation, so annotations are read anew each time. A Kotlin suspend method is
 * recognized by its trailing Continuation parameter, and its real result type is taken from that
 * parameter's type argument.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.annotation.RpcRoute;
import com.bytedance.rpc.annotation.RpcAddCommonParams;
import com.bytedance.rpc.annotation.RpcSerializeType;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import kotlin.coroutines.Continuation;

/**
 * One call of a service method as its annotations describe it: the verb and path of its
 * RpcRoute, the serializer of its RpcSerializeType annotation, the common-params flag of its
 * RpcAddCommonParams annotation, the request model and the type the answer is read into.
 */
public class RpcRequest {

    private final Class<?> service;
    private final Method method;
    private final boolean post;
    private final String path;
    private final SerializeType serializeType;
    private final boolean addCommonParams;
    private final Object model;
    private final Type returnType;
    private final boolean suspend;

    private RpcRequest(Class<?> service, Method method, boolean post, String path,
                       SerializeType serializeType, boolean addCommonParams, Object model,
                       Type returnType, boolean suspend) {
        this.service = service;
        this.method = method;
        this.post = post;
        this.path = path;
        this.serializeType = serializeType;
        this.addCommonParams = addCommonParams;
        this.model = model;
        this.returnType = returnType;
        this.suspend = suspend;
    }

    /**
     * Reads the method's annotations. A method without a route, or with a verb other than GET or
     * POST, gives RpcException.
     */
    public static RpcRequest of(Class<?> service, Method method, Object[] args) {
        RpcRoute route = method.getAnnotation(RpcRoute.class);
        if (route == null) {
            throw RpcException.newBuilder().set(-1, method.getName() + ": no route").build();
        }
        // The route is trimmed and one leading "$" is dropped. It is then split at the first
        // space. "$POST /a/b" gives verb "POST" and path "/a/b". "/a/b" has no space, so the verb
        // is "" and the call is rejected below.
        String value = route.a().trim();
        if (value.startsWith("$")) {
            value = value.substring(1);
        }
        int space = value.indexOf(' ');
        String verb = space < 0 ? "" : value.substring(0, space);
        String path = space < 0 ? value : value.substring(space + 1).trim();
        boolean post;
        // The verb is matched without regard to case, so "post" and "Post" also mean POST.
        if ("POST".equalsIgnoreCase(verb)) {
            post = true;
        } else if ("GET".equalsIgnoreCase(verb)) {
            post = false;
        } else {
            throw RpcException.newBuilder().set(-1, method.getName() + ": bad route " + route.a()).build();
        }
        RpcSerializeType serializer = method.getAnnotation(RpcSerializeType.class);
        RpcAddCommonParams flag = method.getAnnotation(RpcAddCommonParams.class);

        Type[] params = method.getGenericParameterTypes();
        int count = params.length;
        // The erased parameter classes are compared with Continuation. The generic types are kept
        // so the continuation's type argument can be read.
        boolean suspend = count > 0 && method.getParameterTypes()[count - 1] == Continuation.class;
        Type returnType = method.getGenericReturnType();
        if (suspend) {
            // The continuation is not a request argument, so it is left out of the count used to
            // pick the model.
            count--;
            returnType = continuationType(params[count]);
        }
        // The model is the first argument, and only when the method has a parameter besides the
        // continuation. A proxy call of a method with no parameters passes null args. A suspend
        // method with no other parameter gets a null model even though args holds the
        // continuation.
        Object model = (count > 0 && args != null) ? args[0] : null;
        return new RpcRequest(service, method, post, path,
                serializer == null ? SerializeType.JSON : serializer.a(),
                flag != null && flag.a(), model, returnType, suspend);
    }

    /** T of Continuation<? super T>. */
    private static Type continuationType(Type type) {
        // Continuation<? super Foo> gives Foo through the lower bound. Continuation<Foo> gives Foo
        // directly. An unbounded wildcard gives its upper bound, Object. A raw Continuation gives
        // Object.
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof WildcardType) {
                Type[] lower = ((WildcardType) arg).getLowerBounds();
                return lower.length > 0 ? lower[0] : ((WildcardType) arg).getUpperBounds()[0];
            }
            return arg;
        }
        return Object.class;
    }

    public Class<?> getService() {
        return service;
    }

    public Method getMethod() {
        return method;
    }

    public boolean isPost() {
        return post;
    }

    public String getPath() {
        return path;
    }

    public SerializeType getSerializeType() {
        return serializeType;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }

    public Object getModel() {
        return model;
    }

    public Type getReturnType() {
        return returnType;
    }

    public boolean isSuspend() {
        return suspend;
    }
}
