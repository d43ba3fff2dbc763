package com.bytedance.applog;

import java.util.Map;

/** A compressed log body and the headers that tell the server how it is compressed. */
public class CompressResult {
    private final byte[] data;
    private final Map<String, String> headers;

    public CompressResult(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
