// Stand-in for the WsChannel SDK's channel configuration (obfuscated a_2 with its builder a_3; outside code, no
// registry serves it): the channel id, app key, the urls to connect to, the ids of the app and device, the query
// parameters and the handshake headers that l.a(...) opens a websocket with.
package com.bytedance.common.wschannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    final int channelId;
    final String appKey;
    final List<String> urls;
    final int pid;
    final int aid;
    final String deviceId;
    final String installId;
    final int versionCode;
    final Map<String, Object> params;
    final Map<String, String> headers;

    private a_2(a_3 builder) {
        channelId = builder.channelId;
        appKey = builder.appKey;
        urls = Collections.unmodifiableList(new ArrayList<>(builder.urls));
        pid = builder.pid;
        aid = builder.aid;
        deviceId = builder.deviceId;
        installId = builder.installId;
        versionCode = builder.versionCode;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
    }

    public static final class a_3 {
        private final int channelId;
        private String appKey;
        private final List<String> urls = new ArrayList<>();
        private int pid;
        private int aid = -1;
        private String deviceId;
        private String installId;
        private int versionCode = -1;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        private a_3(int channelId) {
            this.channelId = channelId;
        }

        /** A configuration of the channel channelId. */
        public static a_3 a(int channelId) {
            return new a_3(channelId);
        }

        public a_3 a(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /** The urls to connect to; the first one is used. */
        public a_3 a(List<String> urls) {
            this.urls.clear();
            if (urls != null) {
                this.urls.addAll(urls);
            }
            return this;
        }

        public a_3 b(int pid) {
            this.pid = pid;
            return this;
        }

        public a_3 c(int aid) {
            this.aid = aid;
            return this;
        }

        public a_3 b(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a_3 c(String installId) {
            this.installId = installId;
            return this;
        }

        public a_3 d(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /** Query parameters added to the url. */
        public a_3 a(Map<String, Object> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /** Headers sent with the handshake. */
        public a_3 b(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
