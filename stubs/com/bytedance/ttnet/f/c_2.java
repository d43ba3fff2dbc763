// Stand-in for the network library's plain client (no process-wide interceptors); no registry serves it. OkHttp does the work.
package com.bytedance.ttnet.f;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.k;

import okhttp3.OkHttpClient;

public class c_2 extends k {
    public c_2() {
        super(new OkHttpClient());
    }
}
