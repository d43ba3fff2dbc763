package com.bytedance.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the next call by path (com.bytedance.rpc.c.a_2) on this thread sends besides its route:
 * headers, query parameters, another host and the common-params flag. c() gives the thread's
 * staged values; the call takes them, so each applies to one request.
 */
public final class n {

    private static final ThreadLocal<n> STAGED = new ThreadLocal<>();

    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    String host;
    boolean addCommonParams = true;

    private n() {
    }

    public static n c() {
        n staged = STAGED.get();
        if (staged == null) {
            staged = new n();
            STAGED.set(staged);
        }
        return staged;
    }

    /** The thread's staged values, cleared for the next call (defaults when none were staged). */
    public static n take() {
        n staged = c();
        STAGED.remove();
        return staged;
    }

    public n a(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public n b(String name, String value) {
        params.put(name, value);
        return this;
    }

    public n a(String host) {
        this.host = host;
        return this;
    }

    public n a(boolean addCommonParams) {
        this.addCommonParams = addCommonParams;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getHost() {
        return host;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }
}
