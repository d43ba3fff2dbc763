// Stand-in for the network library's Retrofit annotation (extra info: the argument carries per-call settings; a com.bytedance.ttnet.c.d_2 gives the timeouts); no registry serves it. Read by com.bytedance.retrofit2.v.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface d_2 {
}
