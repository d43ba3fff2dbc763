// Stand-in for the network library's Retrofit annotation (field map: the Map<String, String> argument's entries become form fields; a() says they are url-encoded already); no registry serves it. Read by com.bytedance.retrofit2.v.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface f {
    boolean a() default false;
}
