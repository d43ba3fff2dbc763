// Stand-in for the network library's response of a call (the raw response and its typed body); no registry serves it.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.c_2;

public final class aa<T> {

    private final c_2 raw;
    private final T body;
    private final com.bytedance.retrofit2.mime.h errorBody;

    public aa(c_2 raw, T body) {
        this(raw, body, null);
    }

    public aa(c_2 raw, T body, com.bytedance.retrofit2.mime.h errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public c_2 a() {
        return raw;
    }

    /** The HTTP status. */
    public int b() {
        return raw.b();
    }

    /** True for a status of 200 through 299. */
    public boolean d() {
        return raw.b() >= 200 && raw.b() < 300;
    }

    /** The HTTP reason phrase. */
    public String g() {
        return raw.c();
    }

    /** The response's headers. */
    public java.util.List<com.bytedance.retrofit2.client.b_2> c() {
        return raw.d();
    }

    public T e() {
        return body;
    }

    /** The body, under its plain name. */
    public T body() {
        return body;
    }

    /** The body of a response whose status is not a success, else null. */
    public com.bytedance.retrofit2.mime.h f() {
        return errorBody;
    }
}
