// Stand-in for the network library's Retrofit annotation under its plain name (form-url-encoded: the POST body is the Field arguments); no registry serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FormUrlEncoded {
}
