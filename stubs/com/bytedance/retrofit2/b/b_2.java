// Stand-in for the network library's Retrofit annotation (body: the mime.i or okhttp3.RequestBody argument is the request body); no registry serves it. Read by com.bytedance.retrofit2.v.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface b_2 {
}
