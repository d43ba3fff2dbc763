// Stand-in for the network library's Retrofit annotation (HEAD: the method sends a HEAD); no registry serves it. This client sends a GET unless the method is a POST.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HeadMethod {
}
