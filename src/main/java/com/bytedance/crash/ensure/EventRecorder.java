/*
 * Buffers events per crash record and uploads them in batches from a delayed background task. Each
 * recorder owns an active queue, registered in a static map keyed by its record, and a pending
 * queue used until a filter arrives; setFilter moves pending events that pass into the active
 * queue. Counters shared by all recorders track queued events. A single UploadTask, posted through
 * TaskRunner with a 30 second delay, drains the active queues of every record into one JSON list
 * and reposts itself while either counter is above zero.
 */
package com.bytedance.crash.ensure;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.config.CrashConfig;
import com.bytedance.crash.core.CrashRecordBase;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.runtime.TaskRunner;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.UploadUrlBuilder;
import com.bytedance.crash.util.JsonUtils;
import com.bytedance.crash.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventRecorder {
    private ConcurrentLinkedQueue<EventEntry> activeQueue;
    private ConcurrentLinkedQueue<EventEntry> pendingQueue;
    /**
     * The flush walks only this map, so events reach the uploader only through queues registered
     * here; the map is shared by every recorder instance.
     */
    private static ConcurrentHashMap<CrashRecordBase, ConcurrentLinkedQueue<EventEntry>> allQueues = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<CrashRecordBase, ConcurrentLinkedQueue<EventEntry>> reportQueues = new ConcurrentHashMap<>();
    /**
     * Both counters sum over all recorders, so the pending cap in record applies to the pending
     * events of every recorder together.
     */
    private static AtomicInteger activeCount = new AtomicInteger(0);
    private static AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Mirrors UploadTask.scheduled so scheduleFlush can skip the call while a run is already
     * queued.
     */
    private static volatile boolean isScheduled = false;
    private EventConfig sampleFilter;

    public EventRecorder(CrashRecordBase recordBase) {
        activeQueue = new ConcurrentLinkedQueue<>();
        allQueues.put(recordBase, activeQueue);
        pendingQueue = new ConcurrentLinkedQueue<>();
        reportQueues.put(recordBase, activeQueue);
        // Scheduling here means the task runs 30 seconds later even if no event is ever recorded.
        UploadTask.getInstance().schedule();
    }

    private void scheduleFlush() {
        if (!isScheduled) {
            UploadTask.getInstance().schedule();
        }
    }

    public void setFilter(EventConfig sampleFilter) {
        if (sampleFilter == null) {
            return;
        }
        // Events the filter rejects are dropped for good, but the pending counter is still
        // decremented for each one.
        while (!pendingQueue.isEmpty()) {
            EventEntry event = pendingQueue.poll();
            pendingCount.decrementAndGet();
            if (sampleFilter.shouldSample(event.getEventName())) {
                activeQueue.add(event);
                activeCount.addAndGet(1);
            }
        }
        scheduleFlush();
        this.sampleFilter = sampleFilter;
    }

    public void record(String eventName, int eventType, JSONObject json, JSONObject logInfo) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Until a filter is set, events wait in the pending queue, which is capped.
        if (sampleFilter == null && pendingCount.get() > 100) {
            return;
        }

        if (sampleFilter != null) {
            if (!sampleFilter.shouldSample(eventName)) {
                return;
            }
        }

        String threadName = Thread.currentThread().getName();
        long time = System.currentTimeMillis();
        EventEntry eventEntry = new EventEntry(threadName, time, eventName, eventType, json, logInfo);
        if (sampleFilter == null) {
            pendingQueue.add(eventEntry);
            pendingCount.addAndGet(1);
        } else {
            activeQueue.add(eventEntry);
            activeCount.addAndGet(1);
        }
        scheduleFlush();
    }

    private static class UploadTask implements Runnable {
        private static UploadTask INSTANCE = new UploadTask();
        private volatile boolean scheduled;

        public static UploadTask getInstance() {
            return INSTANCE;
        }

        /**
         * The flag stops a second post while one is waiting; removing callbacks before posting
         * keeps at most one queued copy of the task.
         */
        private void schedule() {
            if (scheduled) {
                return;
            }
            scheduled = true;
            isScheduled = true;
            TaskRunner.removeCallbacks(this);
            TaskRunner.postDelayed(this, 30000L);
        }

        @Override
        public void run() {
            flush();
            // A positive pending count alone keeps the task reposting every 30 seconds, even when
            // no filter has been set and nothing can be sent.
            if (activeCount.get() > 0 || pendingCount.get() > 0) {
                TaskRunner.postDelayed(this, 30000L);
                isScheduled = true;
            } else {
                scheduled = false;
                isScheduled = false;
            }

        }

        /**
         * All records share one header time and pid for this flush, and each record with events
         * becomes one list entry holding its data and header.
         */
        private void flush() {
            try {
                JSONArray jsonArray = new JSONArray();
                int pid = android.os.Process.myPid();
                long currentTimeMills = System.currentTimeMillis();

                int sentCount = 0;
                boolean breakFlag = false;
                String deviceId = "0";
                for (CrashRecordBase crashRecordBase : allQueues.keySet()) {
                    ConcurrentLinkedQueue<EventEntry> activeQueue = allQueues.get(crashRecordBase);
                    if (activeQueue == null) {
                        continue;
                    }
                    JSONArray data = new JSONArray();
                    // At most about 100 events are sent per flush.
                    while (!activeQueue.isEmpty()) {
                        EventEntry event = activeQueue.poll();
                        data.put(event.toJson());
                        activeCount.decrementAndGet();
                        sentCount++;
                        // sentCount runs across all records, so the 101st event polled in a flush
                        // sets breakFlag; that event is still sent, the outer loop stops after
                        // this record, and the rest wait for the next run.
                        if (sentCount > 100) {
                            breakFlag = true;
                            break;
                        }
                    }
                    if (data.length() == 0) {
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    // Each record overwrites this value, so the URL carries the value from the
                    // last record added to the list.
                    deviceId = crashRecordBase.getProcessNameOr("0");
                    object.put("data", data);
                    Header header = Header.create(crashRecordBase, currentTimeMills, CrashType.ENSURE, pid);
                    JSONObject headerJson = header.toJson();
                    headerJson.put("from", "npth");
                    object.put("header", headerJson);
                    jsonArray.put(object);
                    if (breakFlag) {
                        break;
                    }
                }

                // An empty list means every active queue was empty, so no request is made.
                if (!JsonUtils.isEmpty(jsonArray)) {
                    String url = CrashConfig.getEnsureUploadUrl();
                    Map<String, String> urlParams = new HashMap<>();
                    urlParams.put("device_id", deviceId);
                    urlParams.put("os", "Android");
                    urlParams.put("sdk_version", "4.0.1-rc.20-bugfix");
                    urlParams.put("from", "npth");
                    url = UploadUrlBuilder.buildUrl(url, urlParams);
                    JSONObject listObject = new JSONObject();
                    listObject.put("list", jsonArray);
                    CrashUploader.upload(url, listObject);
                }
            } catch (Throwable e) {
                // Failures are logged rather than rethrown, so run still decides on rescheduling
                // from the counters.
                LogUtils.logError(e);
            }
        }
    }
}
