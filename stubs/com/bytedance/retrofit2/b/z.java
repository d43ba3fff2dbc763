// Stand-in for the network library's Retrofit annotation (query: the argument becomes the query parameter named a());
// no registry serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface z {
    String a();
}
