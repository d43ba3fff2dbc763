// Stand-in for the network library's request (url, method, headers and body of one call, as interceptors see it);
// no registry serves it. The body is the transport's own (an OkHttp RequestBody), null for a GET.
package com.bytedance.retrofit2.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {

    private final String url;
    private final String method;
    private final List<b_2> headers;
    private final Object body;
    private final int maxLength;

    public Request(String url, String method, List<b_2> headers, Object body) {
        this(url, method, headers, body, -1);
    }

    public Request(String url, String method, List<b_2> headers, Object body, int maxLength) {
        this.maxLength = maxLength;
        this.url = url;
        this.method = method;
        this.headers = headers == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public List<b_2> getHeaders() {
        return headers;
    }

    public Object getBody() {
        return body;
    }

    /** The most bytes of response body that the call reads, or -1 for no bound. */
    public int getMaxLength() {
        return maxLength;
    }

    public a newBuilder() {
        return new a(this);
    }

    /** A copy of a request with other headers. */
    public static final class a {
        private final Request from;
        private List<b_2> headers;

        a(Request from) {
            this.from = from;
            this.headers = from.headers;
        }

        public a a(List<b_2> headers) {
            this.headers = headers;
            return this;
        }

        public Request a() {
            return new Request(from.url, from.method, headers, from.body, from.maxLength);
        }
    }
}
