/*
 * FIFO holder of PushMessage objects, backed by a ConcurrentLinkedQueue, which rejects null
 * elements. Adds and removes are synchronized on the instance, while peekMessage reads without
 * taking the lock.
 */
package com.bytedance.push.queue;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.PushMessage;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageQueue2 {

    private final ConcurrentLinkedQueue<PushMessage> queue;

    public MessageQueue2() {
        MethodCollector.i(34769);
        queue = new ConcurrentLinkedQueue<>();
        MethodCollector.o(34769);
    }

    public PushMessage peekMessage() {
        MethodCollector.i(34865);
        // Returns the head without removing it, or null when the queue is empty.
        PushMessage pushMessage = queue.peek();
        MethodCollector.o(34865);
        return pushMessage;
    }

    public synchronized void addMessage(PushMessage pushMessage) {
        MethodCollector.i(34795);
        queue.add(pushMessage);
        MethodCollector.o(34795);
    }

    public synchronized void removeMessage(PushMessage pushMessage) {
        MethodCollector.i(34931);
        // Removes only the first element equal to the argument. If none matches, the queue is left
        // unchanged.
        queue.remove(pushMessage);
        MethodCollector.o(34931);
    }

}
