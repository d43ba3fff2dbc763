// Stand-in for the account SDK's response (url, status, headers and body of one request, with the request it
// answers); no registry serves it.
package com.ss.android;

import java.util.List;

public final class i {

    public final String url;
    public final int status;
    public final List<g> headers;
    public final String body;
    public h request;

    public i(String url, int status, List<g> headers, String body) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    /** Sets the request this response answers. */
    public void a(h request) {
        this.request = request;
    }
}
