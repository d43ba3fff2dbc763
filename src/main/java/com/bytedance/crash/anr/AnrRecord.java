/*
 * Tracks one ANR occurrence in its own directory named by the ANR timestamp, joining a sampling
 * path that records a foreground time and a file path that moves a located ANR trace file into
 * that directory. Each onSessionStart or onSessionEnd call raises a shared reference count,
 * flushes the collector, passes the file content to the registered crash and ANR callbacks, then
 * calls finishIfIdle, which lowers the count. Only the call that brings the count to zero or below
 * finishes the record: it notifies the native side if a file was imported, or stops monitoring and
 * may delete the directory once the record has timed out. A sampling end with no file yet
 * schedules a 35 second timeout that marks the record closed.
 */
package com.bytedance.crash.anr;

import android.os.Process;
import android.text.TextUtils;

import com.bytedance.crash.AnrCallback;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.core.CrashRecord;
import com.bytedance.crash.core.CrashRecordRegistry;
import com.bytedance.crash.crash.CrashPaths;
import com.bytedance.crash.jni.NativeBridge;
import com.bytedance.crash.runtime.TaskRunner;
import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.JsonUtils;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AnrRecord {

    private final AnrFileLocator fileLocator;
    private final long timestamp;
    private final File dir;

    /**
     * Raised by each try*Session call and by markTimedOut, lowered by finishIfIdle; a negative
     * value means the directory was deleted.
     */
    private final AtomicInteger refCount;
    private final AnrCollector collector;
    private final Runnable clearTask;
    private final AnrEventLog logger;

    /**
     * Volatile because markTimedOut sets it on the task runner thread and finishIfIdle reads it
     * from session callers.
     */
    private volatile boolean closed;

    private long foregroundTime;
    /**
     * Zero until an ANR file is imported; otherwise the timestamp parsed from that file's name.
     */
    private long fileTimestamp;

    AnrRecord(AnrFileLocator fileLocator, File baseDir, long timestamp, boolean sampleStack) {
        MethodCollector.i(32251);
        long startTime = System.currentTimeMillis();

        this.fileLocator = fileLocator;
        this.timestamp = timestamp;
        this.dir = buildDir(baseDir, timestamp);

        // Time taken to build the directory, logged only when it is at least one millisecond.
        long mkdirCost = System.currentTimeMillis() - startTime;

        this.refCount = new AtomicInteger(0);
        this.logger = new AnrEventLog(dir);
        if (mkdirCost > 0) {
            logger.logEvent(1, mkdirCost);
        }

        logger.logTimedEvent(4, timestamp);

        this.collector = AnrCollector.create(dir, timestamp, sampleStack, logger);
        this.clearTask = new Runnable() {
            @Override
            public void run() {
                markTimedOut();
            }
        };
        MethodCollector.o(32251);
    }

    /**
     * Returns 0 for a null or missing file; otherwise moves the file into dir under a new name and
     * returns the timestamp parsed from its old name.
     */
    private long importFile(File from) {
        long timestamp = 0;
        if (from != null) {
            if (from.exists()) {
                timestamp = AnrFileLocator.parseTimestamp(from.getName());
                from.renameTo(new File(dir, AnrFileNames.newFileName()));
            }
        }
        return timestamp;
    }

    /**
     * Produces baseDir/<CrashPaths base dir>/<timestamp>.
     */
    private File buildDir(File baseDir, long timestamp) {
        return IoUtils.subDir(
                IoUtils.subDir(baseDir, CrashPaths.getBaseDir()),
                String.valueOf(timestamp)
        );
    }

    private void flushCollector() {
        collector.flush();
    }

    /**
     * Symmetric window: ANR at 100000 with foreground at 130000 differs by 30000, so true; at
     * 140000 the difference is 40000, so false.
     */
    static boolean isWithinWindow(long anrTimestamp, long foregroundTimestamp) {
        MethodCollector.i(32250);
        boolean isWithinWindow = Math.abs(anrTimestamp - foregroundTimestamp) <= 35000L;
        MethodCollector.o(32250);
        return isWithinWindow;
    }

    private void markTimedOut() {
        closed = true;
        // Raised first so the decrement inside finishIfIdle cancels it; finishing still waits for
        // any session in progress.
        refCount.incrementAndGet();
        finishIfIdle();
    }

    /**
     * Unreadable or empty content skips every callback. For each registry record, crash callbacks
     * get the raw content; if the record has ANR callbacks, a JSON with thread stacks and
     * collector data is built for it. When that build throws, collected stays null but the
     * callbacks still run, and each callback's exception is logged so the others still run.
     */
    private void reportAnr(File sourceFile) {
        String content = IoUtils.readFile(sourceFile);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        for (CrashRecord record : CrashRecordRegistry.getAll()) {
            for (ICrashCallback callback : record.getCustomData().getCallbacks(CrashType.ANR)) {
                try {
                    callback.onCrash(CrashType.ANR, content, null);
                } catch (Throwable throwable) {
                    AnrUtils.logError(throwable);
                }
            }
            List<AnrCallback> callbacks = record.getCustomData().getAnrCallbacks();
            if (callbacks.size() == 0) {
                continue;
            }
            String collected = null;
            JSONObject extra = new JSONObject();
            try {
                JSONObject stacks = ThreadDumpParser.create(dir, Process.myPid()).buildThreadStacks();
                if (!JsonUtils.isEmpty(stacks)) {
                    extra.put("all_thread_stacks", stacks);
                }
                String data = collector.collect();
                if (!TextUtils.isEmpty(data)) {
                    extra.put("data", data);
                }
                collected = extra.toString();
            } catch (Throwable ignore) {
                //ignore
            }

            for (AnrCallback callback : callbacks) {
                try {
                    callback.onAnr(content, null, collected);
                } catch (Throwable throwable) {
                    AnrUtils.logError(throwable);
                }
            }

        }
    }

    private void finishIfIdle() {
        // Any caller that leaves the count above zero returns here.
        if (refCount.decrementAndGet() > 0) {
            return;
        }
        logger.logMark(13);
        // Falls back to locating the trace file by pid and record timestamp when no session
        // imported one.
        if (fileTimestamp == 0) {
            File anrFile = fileLocator.locate(Process.myPid(), timestamp);
            synchronized (AnrRecord.this) {
                fileTimestamp = importFile(anrFile);
            }
        }

        if (fileTimestamp != 0) {
            NativeBridge.notifyAnrFileFound();
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnrUtils.stopMonitor();
                }
            }, 120000L);
        } else if (closed) {
            AnrUtils.stopMonitor();
            // Second decrement: with the count at 0 it becomes -1 and the directory is deleted.
            if (refCount.decrementAndGet() < 0) {
                IoUtils.delete(dir);
            }
        }
    }

    private boolean tryBeginSession(long timestamp, boolean sampling, File anrFile) {
        // After deletion the count is -1, so this increment yields 0 and the session is refused.
        if (refCount.incrementAndGet() <= 0) {
            return false;
        }
        if (sampling) {
            try {
                new File(dir, "").createNewFile();
            } catch (Exception e) {/*ignore*/}
            synchronized (this) {
                foregroundTime = timestamp;
            }
            logger.logEvent(2, timestamp);
        } else {
            synchronized (this) {
                fileTimestamp = importFile(anrFile);
            }
            logger.logEvent(3, timestamp);
        }
        return true;
    }

    private boolean tryEndSession(long timestamp, boolean sampling, File anrFile) {
        if (refCount.incrementAndGet() <= 0) {
            return false;
        }
        if (sampling) {
            synchronized (this) {
                foregroundTime = timestamp;
            }

            logger.logEvent(2, timestamp);
            // The timeout is armed only while no file has been imported; tryEndSession with a file
            // cancels it.
            if (fileTimestamp == 0) {
                TaskRunner.postDelayed(clearTask, 35000L);
            }
        } else {
            if (foregroundTime != 0) {
                TaskRunner.removeCallbacks(clearTask);
            }
            synchronized (this) {
                fileTimestamp = importFile(anrFile);
            }

            logger.logEvent(3, timestamp);
        }
        return true;
    }

    /**
     * In sampling mode the given file is reported as it is; otherwise it has just been moved into
     * dir, so a path in dir named by AnrFileNames.newFileName is read.
     */
    void onSessionStart(long timestamp, boolean sampling, File anrFile) {
        if (!tryBeginSession(timestamp, sampling, anrFile)) {
            return;
        }
        flushCollector();
        if (anrFile != null) {
            reportAnr(sampling ? anrFile : new File(dir, AnrFileNames.newFileName()));
        }
        finishIfIdle();
    }

    /**
     * True selects the sampling record, false the imported file.
     */
    boolean hasRecord(boolean foreground) {
        return foreground
                ? foregroundTime != 0L
                : fileTimestamp != 0L;
    }

    /**
     * Same flow as onSessionStart, but tryEndSession may arm or cancel the timeout.
     */
    void onSessionEnd(long timestamp, boolean sampling, File anrFile) {
        if (!tryEndSession(timestamp, sampling, anrFile)) {
            return;
        }
        flushCollector();
        if (anrFile != null) {
            reportAnr(sampling ? anrFile : new File(dir, AnrFileNames.newFileName()));
        }
        finishIfIdle();
    }
}
