/*
 * Holds a crash record's session, version, process, timestamp and memory values, backed by a
 * MetricParser cache that each getter falls back to when its own field is unset. Every constructor
 * builds the cache and registers the record with CrashRecordRegistry. The five-value constructor
 * also writes the session and memory values into the cache, either at once on a TaskRunner worker
 * thread or through a posted task. Setters write both the field and the cache, and the callback,
 * filter and config methods forward to the inherited CustomData.
 */
package com.bytedance.crash.core;

import android.text.TextUtils;

import com.bytedance.crash.CrashConfig;
import com.bytedance.crash.CrashData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.ICrashFilter;
import com.bytedance.crash.IOOMCallback;
import com.bytedance.crash.ContextProvider;
import com.bytedance.crash.runtime.TaskRunner;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CrashRecord extends CrashRecordBase {

    /**
     * The store that getters fall back to; the no-argument constructor builds it from the context
     * alone, while the others also pass the session id.
     */
    protected final MetricParser cache;

    CrashRecord() {
        MethodCollector.i(31942);
        cache = new MetricParser(ContextProvider.getContext());
        CrashRecordRegistry.register(this);
        MethodCollector.o(31942);
    }

    CrashRecord(final String sessionId, final long totalSize, final long freeSize, final long usedSize, final String packageName) {
        // The super call sets the fields before the cache is touched, so field-first getters
        // return the right values even while a posted cache write has not yet run.
        super(sessionId, totalSize, freeSize, usedSize, packageName);
        cache = new MetricParser(ContextProvider.getContext(), sessionId);
        CrashRecordRegistry.register(this);
        // Store the values right away when allowed, otherwise hand the work to the task runner.
        if (TaskRunner.isWorkerThread()) {
            cache.setSessionId(sessionId);
            cache.setMemoryInfo(totalSize, freeSize, usedSize, packageName);
        } else {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    cache.setSessionId(sessionId);
                    cache.setMemoryInfo(totalSize, freeSize, usedSize, packageName);
                }

            });
        }
    }

    /**
     * Treats all memory as used: for totalSize 1024 the record gets freeSize 0 and usedSize 1024.
     */
    CrashRecord(final String sessionId, final long totalSize, final String packageName) {
        this(sessionId, totalSize, 0, totalSize, packageName);
    }

    /**
     * Filled lazily by getMemoryInfo and reused afterwards; it stays null until a non-null handler
     * is built or read from the cache.
     */
    private CommandHandler memoryInfo;

    @Override
    public String getProcessNameOr(String name) {
        // An empty name counts as unset just like null, so it falls through to the cache and then
        // to the caller's default.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        String probabilityName = cache.getProcessName();
        return TextUtils.isEmpty(probabilityName) ? name : probabilityName;
    }

    @Override
    public void setProcessName(String processName) {
        this.processName = processName;
        cache.setProcessName(processName);
    }

    @Override
    public String getVersionName() {
        // Only null triggers the cache lookup; an empty version name set earlier is returned as
        // is.
        return versionName != null ? versionName : cache.getVersionName();
    }

    public String getCachedString(long offset) {
        return cache.getCachedString(offset);
    }

    @Override
    public void setVersionName(String versionName) {
        this.versionName = versionName;
        cache.setVersionName(versionName);
    }

    @Override
    public String getSessionId() {
        return sessionId != null ? sessionId : cache.getSessionId();
    }

    public String getCachedLong(long offset) {
        return cache.getCachedLong(offset);
    }

    public String getCachedStringOrZero(long offset) {
        String value = cache.getCachedString(offset);
        // A null or empty cached value becomes the string "0".
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    @Override
    public long getTimestamp() {
        // Zero means unset, so a stored timestamp of exactly 0 always reads from the cache.
        return timestamp != 0 ? timestamp : cache.getTimestamp();
    }

    public long getCachedDuration(long offset) {
        return cache.getCachedDuration(offset);
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        cache.setTimestamp(timestamp);
    }

    @Override
    public CommandHandler getMemoryInfo() {
        if (memoryInfo != null) {
            return memoryInfo;
        }

        // Prefer the values given at construction, otherwise fall back to the cache.
        if (packageName != null && totalSize != 0) {
            // For example, a record built with totalSize 2048 and a package name gets a handler
            // from those values, while the no-argument constructor leaves packageName null and so
            // reads the cache.
            memoryInfo = new CommandHandler(totalSize, freeSize, usedSize, packageName);
        } else {
            memoryInfo = cache.getMemoryInfo();
        }
        return memoryInfo;
    }

    public CommandHandler getCachedMemoryInfo(long offset) {
        return cache.getCachedMemoryInfo(offset);
    }

    @Override
    public long getTotalSize() {
        // These getters go through the cached handler rather than the raw fields.
        return getMemoryInfo().getTotalSize();
    }

    @Override
    public long getFreeSize() {
        return getMemoryInfo().getFreeSize();
    }

    @Override
    public long getUsedSize() {
        return getMemoryInfo().getUsedSize();
    }

    @Override
    public String getPackageName() {
        return getMemoryInfo().getPackageName();
    }

    public void addEvent(int type, String event) {
        // Each method from here on only forwards to the CustomData created by the base
        // constructor.
        customData.addEvent(type, event);
    }

    public void setCrashCallback(ICrashCallback callback, CrashType crashType) {
        customData.setCrashCallback(callback, crashType);
    }

    public void setCrashFilter(ICrashFilter filter) {
        customData.setCrashFilter(filter);
    }

    public void setOomCallback(IOOMCallback callback) {
        customData.setOomCallback(callback);
    }

    public void setOomCallbackAlt(IOOMCallback callback, CrashType crashType) {
        customData.setOomCallbackAlt(callback);
    }

    public void addCrashData(CrashData data, CrashType crashType) {
        customData.addCrashData(data, crashType);
    }

    public void setCrashConfig(CrashConfig config) {
        customData.setCrashConfig(config);
    }

    public void addCustomEntry(String key, String value) {
        customData.addCustomEntry(key, value);
    }

    public void setCrashCallbackAlt(ICrashCallback callback, CrashType crashType) {
        customData.setCrashCallbackAlt(callback, crashType);
    }

    public void removeOomCallback(IOOMCallback callback) {
        customData.removeOomCallback(callback);
    }

    public void clearOomCallback(IOOMCallback callback) {
        customData.clearOomCallback(callback);
    }
}
