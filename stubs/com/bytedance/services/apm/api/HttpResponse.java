// Stand-in for the APM service API's http response (com.bytedance.services.apm.api.HttpResponse; no registry serves
// it): a status code with the headers and body of the answer.
package com.bytedance.services.apm.api;

import java.util.Map;

public class HttpResponse {
    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public HttpResponse(int statusCode, byte[] body) {
        this(statusCode, null, body);
    }
}
