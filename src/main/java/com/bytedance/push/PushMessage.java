package com.bytedance.push;

/** A push waiting in the push SDK's queue: its body and the channel it came by. */
public class PushMessage {
    public final PushBody body;
    public final int from;

    public PushMessage(PushBody body, int from) {
        this.body = body;
        this.from = from;
    }
}
