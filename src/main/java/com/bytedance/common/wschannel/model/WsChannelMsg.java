package com.bytedance.common.wschannel.model;

/**
 * One message received on the websocket channel; payload is its body.
 */
public class WsChannelMsg {
    private final byte[] payload;

    public WsChannelMsg(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** The payload as text, for the log. */
    public String m() {
        return payload == null ? "" : new String(payload, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "WsChannelMsg{payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
