// Stand-in for the network library's string converter factory; no registry serves it. The stand-in Retrofit
// (com.bytedance.retrofit2.v) hands bodies on unconverted, so the builder only takes it.
package com.bytedance.retrofit2.d.a;

public final class h {

    private h() {
    }

    public static h a() {
        return new h();
    }
}
