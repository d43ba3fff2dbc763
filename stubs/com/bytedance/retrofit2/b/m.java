// Stand-in for the network library's Retrofit annotation (header map: each entry of the Map argument goes with the call as a header); no registry serves it. Read by com.bytedance.retrofit2.n.
package com.bytedance.retrofit2.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface m {
}
