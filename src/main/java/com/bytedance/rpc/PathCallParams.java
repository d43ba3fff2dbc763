package com.bytedance.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the next call by path (com.bytedance.rpc.c.PathCall) on this thread sends besides its route:
 * headers, query parameters, another host and the common-params flag. current() gives the thread's
 * staged values; the call takes them, so each applies to one request.
 */
public final class PathCallParams {

    private static final ThreadLocal<PathCallParams> STAGED = new ThreadLocal<>();

    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    String host;
    boolean addCommonParams = true;

    private PathCallParams() {
    }

    public static PathCallParams current() {
        PathCallParams staged = STAGED.get();
        if (staged == null) {
            staged = new PathCallParams();
            STAGED.set(staged);
        }
        return staged;
    }

    /** The thread's staged values, cleared for the next call (defaults when none were staged). */
    public static PathCallParams take() {
        PathCallParams staged = current();
        STAGED.remove();
        return staged;
    }

    public PathCallParams header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public PathCallParams param(String name, String value) {
        params.put(name, value);
        return this;
    }

    public PathCallParams host(String host) {
        this.host = host;
        return this;
    }

    public PathCallParams addCommonParams(boolean addCommonParams) {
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
