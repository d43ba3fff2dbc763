// Stand-in for the network library's client request (method, url, headers and body of one call); no registry serves it.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {

    private final String method;
    private final String url;
    private final List<b_2> headers;
    private final i body;

    public Request(String method, String url, List<b_2> headers, i body) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<b_2>emptyList() : new ArrayList<>(headers);
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<b_2> getHeaders() {
        return headers;
    }

    /** The body, or null. */
    public i getBody() {
        return body;
    }
}
