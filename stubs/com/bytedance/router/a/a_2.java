// Stand-in for the smart router's interceptor under its obfuscated name (com.bytedance.router.a.a): a(route) is
// intercept, a(context, route) is handle; RouterUtils.addInterceptor takes it as a RouterInterceptor.
package com.bytedance.router.a;

import android.content.Context;
import com.bytedance.router.c_2;

public interface a_2 {
    boolean a(c_2 routeIntent);

    boolean a(Context context, c_2 routeIntent);
}
