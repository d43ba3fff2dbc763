/*
 * Gathers crash diagnostics into one crash directory by running a fixed sequence of collectors,
 * each writing its own part of the dump there. Every collector sits behind its own AtomicBoolean,
 * so within one instance each runs at most once, however many times or from however many threads
 * the entry points are reached. The earliest non-zero crash time decides the crash type that later
 * steps receive. fillCrashJson separately reads the written parts back into a JSON log.
 */
package com.bytedance.crash.crash;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.core.CrashCore;
import com.bytedance.crash.custom.CustomHandler;
import com.bytedance.crash.dump.DeviceInfoWriter;
import com.bytedance.crash.dump.EventInfoWriter;
import com.bytedance.crash.dump.ExceptionInfoWriter;
import com.bytedance.crash.dump.FileInfoWriter;
import com.bytedance.crash.dump.HeaderInfoWriter;
import com.bytedance.crash.dump.LogInfoWriter;
import com.bytedance.crash.dump.MemoryInfoWriter;
import com.bytedance.crash.dump.MetricParser;
import com.bytedance.crash.dump.ProcessInfoWriter;
import com.bytedance.crash.dump.SoInfoWriter;
import com.bytedance.crash.dump.SystemInfoWriter;
import com.bytedance.crash.dump.ThreadInfoWriter;
import com.bytedance.crash.env.EnvWriter;
import com.bytedance.crash.jni.NativeBridge;
import com.bytedance.crash.logging.Logger;
import com.bytedance.crash.looper.LooperMonitor;
import com.bytedance.crash.report.Reporter;
import com.bytedance.crash.state.StateWriter;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CrashDumper {

    private final File crashDirectory;

    /**
     * Guards collectHeader only; the collector sequence never checks it, so header collection and
     * the other steps are independent.
     */
    private final AtomicBoolean dumpStarted = new AtomicBoolean(false);
    /**
     * One flag per step below; compareAndSet(false, true) lets only the first caller run that
     * step. A flag is never reset, so a step whose writer threw partway is not run again.
     */
    private final AtomicBoolean processInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean logInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean memoryInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean threadInfoCollected = new AtomicBoolean(false);

    private final AtomicBoolean logsCollected = new AtomicBoolean(false);
    private final AtomicBoolean fileInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean envInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean deviceInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean soInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean eventInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean detailsCollected = new AtomicBoolean(false);
    private final AtomicBoolean crashInfoCollected = new AtomicBoolean(false);
    private final AtomicBoolean cleanupDone = new AtomicBoolean(false);
    private final AtomicBoolean customHandlerNotified = new AtomicBoolean(false);

    /**
     * Zero means no crash time has been recorded yet; recordCrashTime only ever lowers it.
     */
    private long earliestCrashTime;
    /**
     * Paired with earliestCrashTime and UNKNOWN until a non-zero time is recorded;
     * collectCrashInfo and collectDetails pass on whatever value it holds when they first run.
     */
    private CrashType crashType;


    CrashDumper(File crashDirectory) {
        MethodCollector.i(32163);
        this.crashDirectory = crashDirectory;
        earliestCrashTime = 0L;
        crashType = CrashType.UNKNOWN;
        MethodCollector.o(32163);
    }

    /**
     * Passes the crash time to the native bridge and returns its result, which dumpCrash records
     * as a native crash time.
     */
    private long nativeLookup(long crashTime) {
        return NativeBridge.lookup(crashTime);
    }

    /**
     * Example: starting from zero, (NATIVE, 500) sets 500 and NATIVE. A later call with 300
     * replaces both, while 800 or 0 changes nothing. Because the comparison is strict, an equal
     * time keeps the type already stored.
     */
    private void recordCrashTime(CrashType type, long crashTime) {
        if (crashTime == 0) {
            return;
        }
        // keep the earliest non-zero crash time and its type
        if (earliestCrashTime == 0 || earliestCrashTime > crashTime) {
            earliestCrashTime = crashTime;
            crashType = type;
        }
    }

    /**
     * Reads each collected part back from crashFile into log, then lets the custom handler add to
     * log and headerInfo, and writes the metric data last. Being static, it needs no dumper
     * instance.
     */
    static void fillCrashJson(JSONObject log, JSONObject headerInfo, File crashFile) {
        MemoryInfoWriter.writeTo(log, crashFile);
        LooperMonitor.loadFromFile(log, crashFile);
        StateWriter.writeTo(log, crashFile);
        FileInfoWriter.writeTo(log, crashFile);
        SystemInfoWriter.writeTo(log, crashFile);
        EnvWriter.writeTo(log, crashFile);
        DeviceInfoWriter.writeTo(log, crashFile);
        ThreadInfoWriter.writeTo(log, crashFile);

        notifyDelegate(log, headerInfo, crashFile);
        MetricParser.writeTo(log, crashFile);
    }

    /**
     * A repeated call skips finished steps and runs only the optional ones skipped before, such as
     * device info when itest was false the first time. The custom handler is notified before
     * details and crash info are collected, and the reporter flush comes last.
     */
    private void runSteps(boolean itest, boolean queryEvent, boolean enableLogcat) {
        collectProcessInfo();
        collectLogInfo();
        collectMemoryInfo();
        collectThreadInfo();

        if (enableLogcat) {
            collectLogs();
        }

        collectFileInfo();
        collectEnvInfo();
        if (itest) {
            collectDeviceInfo();
        }
        collectSoInfo();

        if (queryEvent) {
            collectEventInfo();
        }
        notifyCustomHandler();
        collectDetails();
        collectCrashInfo();
        cleanupDumps();
    }

    /**
     * With no handler registered, log and headerInfo are left unchanged.
     */
    private static void notifyDelegate(JSONObject log, JSONObject headerInfo, File crashFile) {
        CustomHandler crashDelegate = CrashCore.get().getCustomHandler();
        if (crashDelegate == null) {
            return;
        }

        crashDelegate.writeTo(log, headerInfo, crashFile);
    }

    /**
     * Each collect method below follows this pattern: it claims its flag first, then the matching
     * writer writes into crashDirectory.
     */
    private void collectProcessInfo() {
        if (processInfoCollected.compareAndSet(false, true)) {
            ProcessInfoWriter.collect(crashDirectory);
        }
    }

    private void collectLogInfo() {
        if (logInfoCollected.compareAndSet(false, true)) {
            LogInfoWriter.collect(crashDirectory);
        }
    }

    private void collectMemoryInfo() {
        if (memoryInfoCollected.compareAndSet(false, true)) {
            MemoryInfoWriter.collect(crashDirectory);
        }
    }

    private void collectThreadInfo() {
        if (threadInfoCollected.compareAndSet(false, true)) {
            ThreadInfoWriter.collect(crashDirectory);
        }
    }

    private void collectFileInfo() {
        if (fileInfoCollected.compareAndSet(false, true)) {
            FileInfoWriter.collect(crashDirectory);
        }
    }

    private void collectEnvInfo() {
        if (envInfoCollected.compareAndSet(false, true)) {
            EnvWriter.collect(crashDirectory);
        }
    }

    private void collectDeviceInfo() {
        if (deviceInfoCollected.compareAndSet(false, true)) {
            DeviceInfoWriter.collect(crashDirectory);
        }
    }

    private void collectSoInfo() {
        if (soInfoCollected.compareAndSet(false, true)) {
            SoInfoWriter.collect(crashDirectory);
        }
    }

    private void collectEventInfo() {
        if (eventInfoCollected.compareAndSet(false, true)) {
            EventInfoWriter.collect(crashDirectory);
        }
    }


    /**
     * Uses the crash type current at this call; a time recorded after this step has run does not
     * change the collected exception info.
     */
    private void collectCrashInfo() {
        if (crashInfoCollected.compareAndSet(false, true)) {
            ExceptionInfoWriter.collect(crashDirectory, crashType);
        }
    }

    /**
     * Flushes the reporter once as the final step; the flag keeps later runSteps calls from
     * flushing again.
     */
    private void cleanupDumps() {
        if (cleanupDone.compareAndSet(false, true)) {
            Reporter.flush();
        }
    }

    /**
     * Returns before claiming the flag when there is no core or no handler, so a handler
     * registered later can still be notified on a later run.
     */
    private void notifyCustomHandler() {
        if (CrashCore.get() == null) {
            return;
        }

        CustomHandler customHandler = CrashCore.get().getCustomHandler();
        if (customHandler == null) {
            return;
        }
        if (customHandlerNotified.compareAndSet(false, true)) {
            customHandler.collect(crashDirectory);
        }

    }

    File getCrashDirectory() {
        return crashDirectory;
    }

    /**
     * Records the time as a native crash, then runs all steps; the flags let this be called again
     * with different options.
     */
    void dumpNative(long crashTime, boolean itest, boolean queryEvent, boolean enableLogcat) {
        recordCrashTime(CrashType.NATIVE, crashTime);
        runSteps(itest, queryEvent, enableLogcat);
    }

    /**
     * Records the caller's type and time, then the native lookup result as NATIVE, so whichever
     * non-zero time is earlier sets the type. Device info is always requested here, and any
     * throwable is logged rather than passed to the caller.
     */
    void dumpCrash(CrashType crashType, long crashTime, boolean queryEvent, boolean enableLogcat) {
        try {
            recordCrashTime(crashType, crashTime);
            // also records the native-resolved time before running all steps
            dumpNative(nativeLookup(crashTime), true, queryEvent, enableLogcat);
        } catch (Throwable e) {
            Logger.error("NPTH_DUMP", e);
        }
    }

    /**
     * Writes the header once per instance and logs, instead of throwing, on failure.
     */
    void collectHeader() {
        try {
            if (dumpStarted.compareAndSet(false, true)) {
                HeaderInfoWriter.collect(crashDirectory);
            }
        } catch (Throwable e) {
            Logger.error("NPTH_DUMP", e);
        }
    }

    /**
     * Package-visible so the looper log can be saved outside runSteps; the shared flag stops
     * runSteps from saving it a second time.
     */
    void collectLogs() {
        if (logsCollected.compareAndSet(false, true)) {
            LooperMonitor.saveToFile(crashDirectory);
        }
    }

    /**
     * Like collectCrashInfo, it takes crashType as it stands at the first call.
     */
    void collectDetails() {
        if (detailsCollected.compareAndSet(false, true)) {
            MetricParser.collect(crashDirectory, crashType);
        }
    }
}
