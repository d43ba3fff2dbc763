/*
 * Holds what a transport client got back: the status code, a message, a header map and an optional
 * ResponseBody. ResponseBuilder fixes the code when it is created, and the other values are set on
 * it before build(). The content accessors fall back to defaults when there is no body, and
 * isSuccessful classifies the code.
 */
package com.bytedance.rpc.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class TransportResponse {

    private int code;
    private String message;
    private Map<String, String> headers;
    private ResponseBody body;

    private TransportResponse(ResponseBuilder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static ResponseBuilder newBuilder(int code) {
        return new ResponseBuilder(code);
    }

    /**
     * With no body this returns an empty string rather than null.
     */
    public String getContentType() {
        return (body == null) ? "" : body.getContentType();
    }

    /**
     * Returns 0 both when there is no body and when the body's length lookup throws IOException.
     * The exception is only printed, so callers cannot tell these cases from a real zero length.
     */
    public long getContentLength() {
        if (body != null) {
            try {
                return body.getContentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBody getBody() {
        return body;
    }

    /**
     * True only for codes 200 through 299, so 204 passes while 199 and 304 fail.
     */
    public boolean isSuccessful() {
        return code >= HttpURLConnection.HTTP_OK &&
                code < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    public static class ResponseBuilder {

        private int code;
        private String message;
        private Map<String, String> headers;
        private ResponseBody body;

        private ResponseBuilder(int code) {
            this.code = code;
        }

        private ResponseBuilder self() {
            return this;
        }

        public ResponseBuilder setBody(ResponseBody body) {
            this.body = body;
            return self();
        }

        public ResponseBuilder setMessage(String message) {
            this.message = message;
            return self();
        }

        public ResponseBuilder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return self();
        }

        public TransportResponse build() {
            return new TransportResponse(this);
        }
    }
}
