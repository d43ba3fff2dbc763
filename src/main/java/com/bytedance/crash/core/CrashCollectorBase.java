package com.bytedance.crash.core;

import android.os.Process;

import com.bytedance.crash.config.CrashStackProvider;
import com.bytedance.crash.ensure.EnsureConfig;
import com.bytedance.crash.jni.NativeBridge;
import com.bytedance.crash.nativestack.NativeStackConfig;
import com.bytedance.crash.util.JsonUtils;

import org.json.JSONObject;

/**
 * Builds the JSON of one crash of a crash record: the record's basic fields, the CPU figures, the
 * crash's stacks, then the extras that the earlier steps decided (the ensure switch, the native
 * stack config); the crash settings are read last. A kind of crash says where its stacks come from.
 */
public abstract class CrashCollectorBase {
    protected final CrashRecord crashRecord;
    /** The crash's JSON: given with its "data" (the crash's stack text), filled in by collect. */
    protected JSONObject crashData = new JSONObject();
    protected CrashSettings crashSettings = new CrashSettings(null);
    protected EnsureConfig ensureConfig;
    protected NativeStackConfig nativeStackConfig;
    private CrashStackProvider crashInfo;

    protected CrashCollectorBase(CrashRecord crashRecord) {
        this.crashRecord = crashRecord;
    }

    protected abstract CrashStackProvider createStackProvider();

    public JSONObject collect(JSONObject crash, JSONObject settingsConfig) {
        crashData = crash;
        crashSettings = new CrashSettings(settingsConfig);
        crashInfo = createStackProvider();
        fillBasicInfo(crashData);
        fillCpuInfo(crashData);
        fillStackConfig(crashData);
        fillExtraInfo(crashData);
        if (settingsConfig != null) {
            fillGwpAsanSettings(settingsConfig);
        }
        return crashData;
    }

    protected CrashStackProvider getCrashInfo() {
        return crashInfo;
    }

    protected void fillBasicInfo(JSONObject jsonObject) {
        JsonUtils.put(jsonObject, "process_name", crashRecord.getProcessNameOr(""));
        JsonUtils.put(jsonObject, "app_version", crashRecord.getVersionName());
        JsonUtils.put(jsonObject, "session_id", crashRecord.getSessionId());
        JsonUtils.put(jsonObject, "crash_time", crashRecord.getTimestamp());
        JsonUtils.put(jsonObject, "package", crashRecord.getPackageName());
        JSONObject memory = new JSONObject();
        JsonUtils.put(memory, "total", crashRecord.getTotalSize());
        JsonUtils.put(memory, "free", crashRecord.getFreeSize());
        JsonUtils.put(memory, "used", crashRecord.getUsedSize());
        JsonUtils.put(jsonObject, "memory_info", memory);
    }

    protected void fillCpuInfo(JSONObject jsonObject) {
        JsonUtils.put(jsonObject, "cpu_time", NativeBridge.getCpuTime(Process.myPid()));
        JsonUtils.put(jsonObject, "cpu_cores", Runtime.getRuntime().availableProcessors());
    }

    protected void fillStackConfig(JSONObject jsonObject) {
        JsonUtils.put(jsonObject, "stack", crashInfo.getStack());
        JsonUtils.putBoolean(jsonObject, "has_native_stack", crashInfo.hasNativeStack());
    }

    protected void fillExtraInfo(JSONObject jsonObject) {
        if (ensureConfig != null) {
            JsonUtils.putBoolean(jsonObject, "ensure_enabled", ensureConfig.isEnabled());
        }
        if (nativeStackConfig != null) {
            JsonUtils.put(jsonObject, "native_stack_config", nativeStackConfig.toString());
        }
    }

    /** The crash settings' part for this kind of crash; none in general. */
    protected void fillGwpAsanSettings(JSONObject settingsConfig) {
    }
}
