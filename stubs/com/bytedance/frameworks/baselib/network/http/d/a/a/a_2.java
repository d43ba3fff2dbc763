// Stand-in for the network library's Gson converter factory; no registry serves it. The stand-in Retrofit
// (com.bytedance.retrofit2.v) hands bodies on unconverted, so the builder only takes it.
package com.bytedance.frameworks.baselib.network.http.d.a.a;

public final class a_2 {

    private a_2() {
    }

    public static a_2 a() {
        return new a_2();
    }
}
