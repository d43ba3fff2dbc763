package com.bytedance.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether the call carries the common request parameters. RpcService hands the flag to the
 * transport as TransportRequest.isSecure, which the Retrofit call takes as its add-common-params
 * argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcAddCommonParams {
    boolean a();
}
