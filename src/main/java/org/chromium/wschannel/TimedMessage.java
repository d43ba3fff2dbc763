package org.chromium.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;

/**
 * A queued channel message with the time (ms) it was queued at.
 */
class TimedMessage {
    private final long timestamp;
    private final WsChannelMsg message;

    TimedMessage(long timestamp, WsChannelMsg message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    long getTimestamp() {
        return timestamp;
    }

    WsChannelMsg getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TimedMessage{timestamp=" + timestamp + ", message=" + message + "}";
    }
}
