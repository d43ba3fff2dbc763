// Stand-in for the network library's call-adapter factory; no registry serves it. Service methods of the stand-in
// Retrofit (com.bytedance.retrofit2.v) return its calls as they are, so the builder only takes it.
package com.bytedance.ttnet.f;

public final class b_2 {
}
