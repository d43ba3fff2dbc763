package com.bytedance.sdk.account.network;

import com.ss.android.AccountSettings;

import java.util.HashMap;
import java.util.Map;

/** One passport request: its url, method, query, params (a form or multipart body for a post), files (multipart: path by part name), headers. */
public class RequestParams {
    public static final String GET = "GET";
    public static final String POST = "POST";

    public String url;
    public String method;
    public boolean multipart;
    public Map<String, String> query = new HashMap<>();
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> files = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();
    /** How long (ms) a successful answer is kept in the cache; 0: not kept. */
    public long cacheTime;

    public static class Builder {
        private final RequestParams request = new RequestParams();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            request.params.put(key, value);
            return this;
        }

        public Builder addFile(String key, String path) {
            request.files.put(key, path);
            return this;
        }

        public Builder addQuery(String key, String value) {
            request.query.put(key, value);
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            if (params != null) request.params.putAll(params);
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            if (headers != null) request.headers.putAll(headers);
            return this;
        }

        /** The app's account setting goes with the request as a parameter. */
        public Builder addSettings(AccountSettings settings) {
            if (settings != null && settings.getKey() != null) request.params.put(settings.getKey(), settings.getValue());
            return this;
        }

        public RequestParams buildGet() {
            request.method = GET;
            return request;
        }

        public RequestParams buildPost() {
            request.method = POST;
            return request;
        }

        public RequestParams buildMultipart() {
            request.multipart = true;
            return buildPost();
        }
    }
}
