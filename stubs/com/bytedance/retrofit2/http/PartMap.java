// Stand-in for the network library's Retrofit annotation (part map: each entry of the Map<String, mime.i> argument is
// one part of a Multipart body); no registry serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface PartMap {
}
