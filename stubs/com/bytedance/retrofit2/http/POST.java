// Stand-in for the network library's Retrofit annotation under its plain name (POST: the method sends a POST to the relative url it names); no registry serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    String value() default "";
}
