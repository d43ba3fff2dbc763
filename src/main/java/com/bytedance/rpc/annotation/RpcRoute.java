package com.bytedance.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route of a service method: the HTTP verb after a dollar sign, one space, then the path,
 * e.g. "$POST /butterfly/creation/v1/delete". RpcService reads it for every call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcRoute {
    String a();
}
