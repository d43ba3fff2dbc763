// Stand-in for the network library's raw client response (url, status, reason, headers, body and the call's request info); no registry serves it.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.h;

import java.util.List;

public final class c_2 {

    private final String url;
    private final int status;
    private final String reason;
    private final List<b_2> headers;
    private final h body;
    private final Object extraInfo;

    public c_2(String url, int status, String reason, List<b_2> headers, h body, Object extraInfo) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.body = body;
        this.extraInfo = extraInfo;
    }

    public String a() {
        return url;
    }

    public int b() {
        return status;
    }

    public String c() {
        return reason;
    }

    public List<b_2> d() {
        return headers;
    }

    public h e() {
        return body;
    }

    /** The call's request info (a com.bytedance.ttnet.c.b_2), filled when the call is collected. */
    public Object g() {
        return extraInfo;
    }
}
