// Stand-in for the network library's Retrofit annotation (POST: the method sends a POST); no registry serves it. Read by com.bytedance.retrofit2.v.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface t {
}
