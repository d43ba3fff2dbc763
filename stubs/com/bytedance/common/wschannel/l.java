// Stand-in for the WsChannel SDK's entry (obfuscated l; outside code, no registry serves it): a(context, config,
// listener) opens the channel as a websocket on OkHttp (the served library): to the config's first url with its
// ids and parameters in the query and its headers on the handshake. The listener hears each connection event
// ("connected", "closed", "failed", in the json's "state") and each message received, text or binary.
package com.bytedance.common.wschannel;

import android.content.Context;

import com.bytedance.common.wschannel.app.d_2;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class l {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private l() {
    }

    public static i a(Context context, a_2 config, d_2 listener) {
        Channel channel = new Channel(listener);
        channel.a(config);
        return channel;
    }

    private static final class Channel extends WebSocketListener implements i {
        private final d_2 listener;
        private WebSocket socket;

        Channel(d_2 listener) {
            this.listener = listener;
        }

        @Override
        public synchronized void a(a_2 config) {
            if (socket != null) {
                socket.close(1000, "reconfigured");
                socket = null;
            }
            Request request = request(config);
            if (request == null) {
                event("failed", config.urls.isEmpty() ? "no url" : "bad url " + config.urls.get(0));
                return;
            }
            socket = CLIENT.newWebSocket(request, this);
        }

        private static Request request(a_2 config) {
            if (config.urls.isEmpty()) {
                return null;
            }
            HttpUrl url = HttpUrl.parse(config.urls.get(0).replaceFirst("^ws", "http"));
            if (url == null) {
                return null;
            }
            HttpUrl.Builder builder = url.newBuilder()
                    .addQueryParameter("channel_id", String.valueOf(config.channelId))
                    .addQueryParameter("aid", String.valueOf(config.aid))
                    .addQueryParameter("version_code", String.valueOf(config.versionCode));
            if (config.appKey != null) {
                builder.addQueryParameter("app_key", config.appKey);
            }
            if (config.deviceId != null) {
                builder.addQueryParameter("device_id", config.deviceId);
            }
            if (config.installId != null) {
                builder.addQueryParameter("iid", config.installId);
            }
            for (Map.Entry<String, Object> param : config.params.entrySet()) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            Request.Builder request = new Request.Builder().url(builder.build());
            for (Map.Entry<String, String> header : config.headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return request.build();
        }

        private void event(String state, String detail) {
            JSONObject json = new JSONObject();
            try {
                json.put("state", state);
                if (detail != null) {
                    json.put("detail", detail);
                }
            } catch (JSONException ignored) {
            }
            listener.a(new com.bytedance.common.wschannel.event.a_2(), json);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            event("connected", null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            listener.a(new WsChannelMsg(text.getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            listener.a(new WsChannelMsg(bytes.toByteArray()));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            event("closed", reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            event("failed", String.valueOf(t.getMessage()));
        }
    }
}
