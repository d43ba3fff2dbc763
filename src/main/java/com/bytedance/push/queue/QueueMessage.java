package com.bytedance.push.queue;

/** A tag handed to the push service, queued until it is sent. */
public class QueueMessage {
    public final String tag;

    public QueueMessage(String tag) {
        this.tag = tag;
    }
}
