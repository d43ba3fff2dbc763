/*
 * Base crash record that keeps session, version, process, timestamp and memory values in volatile
 * fields, and collects user data, tags and custom entries in one CustomData created by each
 * constructor. Its event and exception recorders are created lazily on first use by double-checked
 * locking on the instance, and each receives this record. Most methods are plain accessors or
 * forward straight to CustomData, and a subclass can override the getters to add fallbacks.
 */
package com.bytedance.crash.core;

import android.text.TextUtils;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.CustomData;
import com.bytedance.crash.ensure.EventRecorder;
import com.bytedance.crash.ensure.ExceptionRecorder;
import com.bytedance.crash.stack.StackInfo;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

import org.json.JSONObject;

public class CrashRecordBase {

	/**
	 * Volatile, so a value set on one thread is seen by recording code on another without locking.
	 */
	protected volatile String processName;

	protected volatile String versionName;

	protected volatile String sessionId;

	protected volatile long freeSize;

	protected volatile long timestamp;

	protected volatile long totalSize;

	protected volatile long usedSize;

	protected volatile String packageName;

	protected JSONObject extraJson;

	private final long createTime;

	protected volatile EventRecorder logger;

	protected volatile ExceptionRecorder exceptionLogger;

	private StackInfo stackInfo;

	protected final CustomData customData;

	CrashRecordBase() {
		MethodCollector.i(31946);
		createTime = System.currentTimeMillis();
		customData = new CustomData();
		MethodCollector.o(31946);
	}

	/**
	 * Process name, version and timestamp stay unset here and are filled later by the setters.
	 */
	CrashRecordBase(String sessionId, long totalSize, long freeSize, long usedSize, String packageName) {
		MethodCollector.i(31853);
		createTime = System.currentTimeMillis();
		customData = new CustomData();
		this.sessionId = sessionId;
		this.packageName = packageName;
		this.totalSize = totalSize;
		this.usedSize = usedSize;
		this.freeSize = freeSize;
		MethodCollector.o(31853);
	}

	public void addUserData(AttachUserData data, CrashType crashType) {
		customData.addUserData(data, crashType);
	}

	public void addUserDataByTypeAlt(AttachUserData data, CrashType crashType) {
		customData.addUserDataByType(crashType, data);
	}

	public void mergeCustomData(CustomData other) {
		// A null argument is ignored rather than merged.
		if (other == null) {
			return;
		}
		customData.merge(other);
	}

	public void setStackInfo(StackInfo stackInfo) {
		this.stackInfo = stackInfo;
	}

	public void recordException(String type, Throwable throwable) {
		MethodCollector.i(32173);
		// The recorder takes the throwable first and the type second, the reverse of this method's
		// parameters.
		getExceptionLogger().recordException(throwable, type);
		MethodCollector.o(32173);
	}

	public void recordEvent(String eventName, int eventType, JSONObject extraJson, JSONObject json) {
		MethodCollector.i(32410);
		getLogger().record(eventName, eventType, extraJson, json);
		MethodCollector.o(32410);
	}

	public void addCustomDataMap(Map<? extends String, ? extends String> map) {
		customData.addCustomDataMap(map);
	}

	public Map<String, Object> getExtraMap() {
		return null;
	}

	public ExceptionRecorder getExceptionLogger() {
		MethodCollector.i(32340);
		// The volatile read skips the lock once the recorder exists, and the second check inside
		// the lock stops two threads from each creating one.
		if (exceptionLogger == null) {
			try {
				synchronized (this) {
					if (exceptionLogger == null) {
						exceptionLogger = new ExceptionRecorder(this);
					}
				}
			} catch (Throwable t) {
				// Close the trace section before propagating a construction failure.
				MethodCollector.o(32340);
				throw t;
			}
		}
		// Copied to a local so the exit marker runs after the read and before the return.
		ExceptionRecorder recorder = exceptionLogger;
		MethodCollector.o(32340);
		return recorder;
	}

	public void addUserDataCopy(AttachUserData data, CrashType crashType) {
		customData.addUserData(data, crashType);
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void putCustomEntry(String key, String value) {
		customData.putCustomEntry(key, value);
	}

	public String getSessionId() {
		return sessionId;
	}

	public void addUserDataByType(AttachUserData data, CrashType crashType) {
		customData.addUserDataByType(crashType, data);
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getProcessNameOr(String name) {
		// A null or an empty process name both return the caller's fallback.
		return TextUtils.isEmpty(processName) ? name : processName;
	}

	public void addTag(String tag) {
		customData.addTag(tag);
	}

	public long getTimestamp() {
		return timestamp;
	}

	public CommandHandler getMemoryInfo() {
		// Builds a new handler on every call.
		return new CommandHandler(totalSize, freeSize, 0, packageName);
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getFreeSize() {
		return freeSize;
	}

	public long getUsedSize() {
		return usedSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public EventRecorder getLogger() {
		MethodCollector.i(32412);
		// Same lazy, locked creation as getExceptionLogger, so at most one EventRecorder is stored
		// per record.
		if (logger == null) {
			try {
				synchronized (this) {
					if (logger == null) {
						logger = new EventRecorder(this);
					}
				}
			} catch (Throwable t) {
				// Close the trace section before propagating a construction failure.
				MethodCollector.o(32412);
				throw t;
			}
		}
		EventRecorder eventRecorder = logger;
		MethodCollector.o(32412);
		return eventRecorder;
	}

	public CustomData getCustomData() {
		// Returns the live field, so changes made by a caller show up in this record.
		return customData;
	}

	public JSONObject getExtraJson() {
		return extraJson;
	}

	public StackInfo getStackInfo() {
		// Null until setStackInfo is called.
		return stackInfo;
	}
}
