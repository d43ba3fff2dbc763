// Stand-in for the network library's Retrofit annotation (multipart: the POST body is the PartMap's parts); no registry
// serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Multipart {
}
