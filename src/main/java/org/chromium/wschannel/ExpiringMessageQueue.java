/*
 * Holds recent WebSocket channel messages, each stamped with its enqueue time in milliseconds,
 * bounded both by count and by age. Each enqueue appends, sweeps out over-age messages once size
 * passes half capacity, then evicts the oldest if still over capacity.
 */
package org.chromium.wschannel;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ExpiringMessageQueue {
    private final ConcurrentLinkedQueue<TimedMessage> messages;
    private final int capacity;
    private final int maxAgeSeconds;

    public ExpiringMessageQueue(int capacity, int maxAgeSeconds) {
        MethodCollector.i(25230);
        this.messages = new ConcurrentLinkedQueue<>();
        this.capacity = capacity;
        this.maxAgeSeconds = maxAgeSeconds;
        MethodCollector.o(25230);
    }

    // Drops every message older than maxAgeSeconds.
    private void removeExpired() {
        MethodCollector.i(25447);
        Iterator<TimedMessage> iterator = this.messages.iterator();
        long currentTime = System.currentTimeMillis();

        while (iterator.hasNext()) {
            TimedMessage message = iterator.next();
            // Integer division truncates: with maxAgeSeconds 10, a message aged 10.9 s counts as
            // 10 and stays, and is dropped only at 11 s.
            if ((currentTime - message.getTimestamp()) / 1000L > this.maxAgeSeconds) {
                iterator.remove();
                if (Logger.debug()) {
                    Logger.d("CronetFrontierConnection", "Remove expired message:" + message.getMessage().toString());
                }
            }
        }

        MethodCollector.o(25447);
    }

    public Iterator<TimedMessage> iterator() {
        MethodCollector.i(25360);
        // The queue's own iterator is weakly consistent, and removing through it changes this
        // queue.
        Iterator<TimedMessage> it = this.messages.iterator();
        MethodCollector.o(25360);
        return it;
    }

    // Adds a message; prunes expired ones past half capacity and drops the oldest past full capacity.
    public void enqueue(WsChannelMsg message) {
        MethodCollector.i(25291);
        this.messages.add(new TimedMessage(System.currentTimeMillis(), message));
        // capacity / 2 truncates, so with capacity 5 the sweep runs once size exceeds 2.
        if (this.messages.size() > this.capacity / 2) {
            this.removeExpired();
        }

        // One eviction suffices because each call adds only one message; poll takes the head, the
        // earliest enqueued.
        if (this.messages.size() > this.capacity) {
            Log.d("CronetFrontierConnection", "poll message:" + this.messages.poll().toString());
        }
        MethodCollector.o(25291);
    }

    public int size() {
        MethodCollector.i(25388);
        int size = this.messages.size();
        MethodCollector.o(25388);
        return size;
    }
}
