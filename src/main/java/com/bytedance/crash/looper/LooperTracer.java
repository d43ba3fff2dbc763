/*
 * Times each message the main looper dispatches from the begin and end calls the printer hooks
 * make, and keeps up to 100 summaries in a ring buffer. Every tracer reads elapsed time between a
 * start and an end MessageSnapshot. startTracer holds the message in progress, endTracer holds the
 * last finished one, and fallbackTracer measures the idle span between them at each begin. Spans
 * over 300 ms are written to history on their own, while consecutive short messages collect in
 * queuedTracer until one more would pass 300 ms; then the group or the newcomer is written. All
 * public methods synchronize on the instance, so snapshot and getHistory called from other threads
 * see consistent state.
 */
package com.bytedance.crash.looper;

import android.os.Process;
import android.os.SystemClock;

import com.bytedance.crash.entity.LooperMessageEntity;
import com.bytedance.crash.jni.NativeBridge;

import java.util.ArrayList;
import java.util.List;

public class LooperTracer {
    private final MessageTracer startTracer;
    private final MessageTracer endTracer;
    // collects consecutive short messages into one span
    private final AlternatingTracer queuedTracer;
    // idle time between the end of the previous message and the start of the next one
    private final WallTimeTracer fallbackTracer;
    // snapshot of the running message, or of the idle time since the last one
    private final CpuTimeTracer snapshotter;

    /**
     * Holds 100 entries. Once it is full, the oldest entity object is reused for each new record.
     */
    private final RingBuffer history;
    /**
     * True between beginMessage and endMessage. snapshot uses it to tell a running message from
     * idle time.
     */
    private boolean running;

    public LooperTracer() {
        this.startTracer = new MessageTracer();
        this.endTracer = new MessageTracer();
        this.queuedTracer = new AlternatingTracer();
        this.fallbackTracer = new WallTimeTracer();
        this.snapshotter = new CpuTimeTracer();
        this.history = new RingBuffer(100);
        this.running = false;
    }

    private int getMessageCount() {
        return queuedTracer.getCount();
    }

    /**
     * Returns a new list, oldest first, but the entity objects are the buffer's own and are
     * rewritten in place after the buffer wraps.
     */
    public synchronized List<LooperMessageEntity> getHistory() {
        return history.toList();
    }

    public synchronized void beginMessage(String tag) {
        long cpuTime = SystemClock.currentThreadTimeMillis();
        long wallTime = SystemClock.uptimeMillis();
        startTracer.startSnapshot.set(tag, cpuTime, wallTime);
        this.running = true;

        // The gap runs from endTracer's end to this begin. Before any message has ended, endTracer
        // holds zeros, so the gap reads 0 and nothing is written.
        fallbackTracer.recordSnapshot(startTracer, endTracer);
        if (fallbackTracer.isBlocking(null)) {
            fallbackTracer.advance();
        } else if (fallbackTracer.isBlocking(queuedTracer)) {
            if (queuedTracer.computeLag(fallbackTracer) > 0) {
                queuedTracer.advance();
            } else {
                fallbackTracer.advance();
            }
        }
    }

    public synchronized LooperMessageEntity snapshot() {
        LooperMessageEntity entity = new LooperMessageEntity();
        // The span starts at the running message's begin, or at the last message's end with the
        // idle label. It ends at the current uptime and at the cpu time NativeBridge reports for
        // this process.
        this.snapshotter.recordSnapshot(startTracer, endTracer);
        snapshotter.fillEntity(entity);
        return entity;
    }

    public synchronized void endMessage(String tag) {
        long cpuTime = SystemClock.currentThreadTimeMillis();
        long wallTime = SystemClock.uptimeMillis();

        // The end snapshot goes into startTracer so the finished message's span can be judged
        // before it moves to endTracer.
        startTracer.endSnapshot.set(tag, cpuTime, wallTime);

        MessageTracer gap = startTracer;
        // A message over 300 ms is written by itself with type 8.
        if (startTracer.isBlocking(null)) {
            startTracer.advance();
            gap = null;
        } else if (queuedTracer.isBlocking(startTracer)) {
            if (queuedTracer.computeLag(startTracer) > 0) {
                queuedTracer.advance();
            } else {
                startTracer.advance();
            }
            gap = null;
        }

        // A short message that fits joins the group; a null here clears the group and its count.
        queuedTracer.copyFrom(gap);

        // endTracer keeps the finished message so the next begin can measure the idle gap.
        // startTracer is reset to zeros so a later snapshot does not reuse a stale start.
        this.endTracer.copyFrom(startTracer);
        this.running = false;
        this.startTracer.copyFrom(null);
    }

    private static class RingBuffer {
        private final List<LooperMessageEntity> items;
        private final int capacity;
        private int head;

        RingBuffer(int capacity) {
            this.capacity = capacity;
            this.items = new ArrayList<>();
            this.head = -1;
        }

        /**
         * head points at the newest entry. While the buffer fills, a fresh entity is appended.
         * Once it is full, head moves on, modulo capacity, to the oldest slot and that entity is
         * handed back to be overwritten; with head 99 the next slot is 0.
         */
        LooperMessageEntity nextSlot() {
            LooperMessageEntity item;
            if (items.size() == capacity) {
                this.head = (head + 1) % capacity;
                item = items.get(this.head);

            } else {
                this.head++;
                item = new LooperMessageEntity();
                items.add(item);
            }

            return item;
        }

        List<LooperMessageEntity> toList() {
            List<LooperMessageEntity> returnValue = new ArrayList<>();

            // When the buffer is full, the oldest entry sits right after head. Copying head+1 to
            // the end and then 0 to head gives oldest-first order; with head 4 that is 5..99, then
            // 0..4.
            if (items.size() == capacity) {
                for (int i = head + 1; i < items.size(); i++) {
                    returnValue.add(items.get(i));
                }
                for (int i = 0; i <= head; i++) {
                    returnValue.add(items.get(i));
                }
            } else {
                returnValue.addAll(items);
            }

            return returnValue;
        }
    }

    static class MessageSnapshot {
        private long wallTime;
        private long cpuTime;
        private String message;

        MessageSnapshot() {
            copyFrom(null);
        }

        void copyFrom(MessageSnapshot other) {
            if (other != null) {
                message = other.message;
                cpuTime = other.cpuTime;
                wallTime = other.wallTime;
            } else {
                message = "no message running";
                wallTime = 0;
                cpuTime = 0;
            }
        }

        void set(String message, long cpuTime, long wallTime) {
            this.message = message;
            this.cpuTime = cpuTime;
            this.wallTime = wallTime;
        }
    }

    class MessageTracer {
        protected final MessageSnapshot startSnapshot;
        protected final MessageSnapshot endSnapshot;

        MessageTracer() {
            startSnapshot = new MessageSnapshot();
            endSnapshot = new MessageSnapshot();
        }

        /**
         * An endpoint of 0 marks an unset snapshot and makes the span 0: 1000 to 1450 gives 450,
         * while 1000 to 0 gives 0.
         */
        private long elapsed(long device, long host) {
            if (device != 0 && host != 0) {
                return host - device;
            }
            return 0;
        }

        // 8 marks a message over the 300 ms threshold, 2 a shorter one
        int getMessageType() {
            return isBlocking(null) ? 8 : 2;
        }

        /**
         * duration takes getCpuDuration, the elapsed uptime, and cpuDuration takes
         * getWallDuration, the elapsed cpuTime fields. count is the queued group's size at the
         * moment of writing.
         */
        void fillEntity(LooperMessageEntity entity) {
            entity.duration = getCpuDuration();
            entity.cpuDuration = getWallDuration();
            entity.message = getMessage();
            entity.count = getMessageCount();
            entity.type = getMessageType();
        }

        void copyFrom(MessageTracer that) {
            startSnapshot.copyFrom(that == null ? null : that.startSnapshot);
            endSnapshot.copyFrom(that == null ? null : that.endSnapshot);
        }

        void advance() {
            fillEntity(history.nextSlot());
        }

        /**
         * Adds this span to the pending one, if given, and compares the sum of the uptime spans
         * with a fixed 300 ms limit.
         */
        boolean isBlocking(MessageTracer pending) {
            long cpuTime = getCpuDuration();
            if (pending != null) {
                cpuTime += pending.getCpuDuration();
            }
            return cpuTime > 300L;
        }

        /**
         * Measures the wallTime fields, which hold uptimeMillis values.
         */
        long getCpuDuration() {
            return elapsed(startSnapshot.wallTime, endSnapshot.wallTime);
        }

        /**
         * Measures the cpuTime fields, which beginMessage and endMessage fill with thread cpu
         * time.
         */
        long getWallDuration() {
            return elapsed(startSnapshot.cpuTime, endSnapshot.cpuTime);
        }

        String getMessage() {
            return startSnapshot.message;
        }
    }

    class WallTimeTracer extends MessageTracer {
        WallTimeTracer() {
            super();
        }

        // 0 marks idle time between messages
        @Override
        int getMessageType() {
            return 0;
        }

        void recordSnapshot(MessageTracer pendingStart, MessageTracer pendingEnd) {
            // from the end of the previous message to the start of the current one
            startSnapshot.copyFrom(pendingEnd.endSnapshot);
            endSnapshot.copyFrom(pendingStart.startSnapshot);
            startSnapshot.message = "no message running";
        }
    }

    private class AlternatingTracer extends MessageTracer {
        /**
         * Keeps the longest single message in the group; on a tie the later one wins because of
         * >=.
         */
        private final MessageTracer pending;
        private int count;

        private AlternatingTracer() {
            this.pending = new MessageTracer();
            this.count = 0;
        }

        @Override
        void copyFrom(MessageTracer that) {
            // The first message of a group sets the start and later ones move the end. The group's
            // end stays 0 until its second message, so its span reads 0 before then.
            if (that == null) {
                super.copyFrom(null);
                pending.copyFrom(null);
                count = 0;
            } else {
                (count == 0 ? startSnapshot : endSnapshot).copyFrom(
                        count == 0 ? that.startSnapshot : that.endSnapshot);

                if (that.getCpuDuration() >= pending.getCpuDuration()) {
                    pending.copyFrom(that);
                }

                count++;
            }
        }

        @Override
        void advance() {
            // Writes only the group's longest message to history. That entry carries the group
            // size as its count because the reset comes after. A new group then starts.
            if (count > 0) {
                pending.advance();
                copyFrom(null);
            }
        }

        /**
         * Positive when the group spans longer than the other tracer.
         */
        long computeLag(MessageTracer gap) {
            return getCpuDuration() - gap.getCpuDuration();
        }

        int getCount() {
            return count;
        }

    }

    class CpuTimeTracer extends MessageTracer {
        CpuTimeTracer() {
            super();
        }

        @Override
        int getMessageType() {
            // Idle time is reported as type 0; a running message gets 8 or 2 from its span so far.
            return LooperTracer.this.running ? super.getMessageType() : 0;
        }

        void recordSnapshot(MessageTracer pendingStart, MessageTracer pendingEnd) {
            long wallTime = SystemClock.uptimeMillis();
            long cpuTime = NativeBridge.getCpuTime(Process.myPid());
            if (LooperTracer.this.running) {
                startSnapshot.copyFrom(pendingStart.startSnapshot);
            } else {
                startSnapshot.copyFrom(pendingEnd.endSnapshot);
                startSnapshot.message = "no message running";
            }

            endSnapshot.set(startSnapshot.message, cpuTime, wallTime);
        }
    }

}
