/*
 * Describes one outgoing HTTP request: an id, a final URL, the method, a secure flag, three
 * timeouts and an RpcParams carrier holding headers, queries, fields, files and serialized params.
 * RequestBuilder collects the base URL, the path and the other settings, and build() computes the
 * URL before creating a request that exposes only getters. TTNetTransportClient reads these values
 * and uses the id to track and cancel the call.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.RpcParamsBuilder;
import com.bytedance.rpc.RpcParamsBuilder.RpcParams;
import com.bytedance.rpc.utils.UrlUtils;

public class TransportRequest {

    private int id; // 当前请求唯一id
    private String url; // 当前请求url
    private boolean post; // 当前请求是否是post,如果没有则为get
    private boolean secure; // 请求是否安全
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    private RpcParams config; // 所有信息的载体

    /**
     * The URL arrives separately because the builder computes it in build(); every other value is
     * copied from the builder's fields.
     */
    TransportRequest(RequestBuilder builder, String url) {
        this.url = url;
        id = builder.id;
        post = builder.post;
        secure = builder.secure;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;

        config = builder.config;
    }

    /**
     * The id becomes the key under which TTNetTransportClient tracks the call, so cancel2 with the
     * same id finds it; two live requests sharing an id overwrite each other's entry.
     */
    public static RequestBuilder newBuilder(int id) {
        return new RequestBuilder(id);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
    public RpcParams getConfig() {
        return config;
    }

    public boolean isPost() {
        return post;
    }

    public boolean isSecure() {
        return secure;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public static class RequestBuilder {

        private int id; // 当前请求唯一的 ID
        private String path; // 获取 url 拼接
        private String baseUrl; // 获取 url 拼接
        private boolean post; // 当前请求是否是post,如果没有则为get
        private boolean secure; // 请求是否安全
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        private RpcParams config; // 所有信息的载体

        /**
         * config starts as a fresh RpcParamsBuilder().build() result and setConfig ignores null,
         * so build() can always call config.getQueries().
         */
        private RequestBuilder(int id) {
            this.id = id;
            this.config = new RpcParamsBuilder().build();;
        }

        private RequestBuilder self() {
            return this;
        }

        public RequestBuilder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return self();
        }

        public RequestBuilder setConfig(RpcParams config) {
            if (config != null) {
                this.config = config;
            }
            return self();
        }

        public RequestBuilder setPath(String path) {
            this.path = path;
            return self();
        }

        public RequestBuilder setPost(boolean post) {
            this.post = post;
            return self();
        }

        /**
         * baseUrl and config's queries go through UrlUtils.buildUrl first, and that result is then
         * passed with path to UrlUtils.joinPath. The URL is fixed at this point, so setter calls
         * made after build() do not change a request already built. Timeouts that were never set
         * stay 0.
         */
        public TransportRequest build() {
            String urlPre = UrlUtils.buildUrl(baseUrl, config.getQueries(), true);
            String url = UrlUtils.joinPath(path, urlPre);
            return new TransportRequest(this, url);
        }

        public RequestBuilder setBaseUrl(String url) {
            baseUrl = url;
            return self();
        }

        public RequestBuilder setSecure(boolean secure) {
            this.secure = secure;
            return self();
        }

        public RequestBuilder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return self();
        }

        public RequestBuilder setWriteTimeout(long connectTimeout) {
            this.writeTimeout = connectTimeout;
            return self();
        }
    }
}
