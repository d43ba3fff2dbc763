package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash capture: once init() has run with Java crashes on, an uncaught exception on any thread is
 * told to the registered callbacks, written as a JSON record under files/npth/crash and then passed
 * on to the handler that was installed before.
 */
public final class Npth {
    private static final String TAG = "Npth";

    private static volatile Context context;
    private static volatile ICommonParams commonParams;
    private static volatile String processName;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static final Thread.UncaughtExceptionHandler HANDLER = Npth::onUncaughtException;
    private static final ThreadLocal<Boolean> HANDLING = ThreadLocal.withInitial(() -> false);
    private static volatile String alogDir;
    private static volatile com.bytedance.crash.a.ALogFlusher alogFlush;
    private static volatile com.bytedance.crash.a.ALogFileCollector alogFiles;

    private static final Map<CrashType, List<ICrashCallback>> callbacks = new ConcurrentHashMap<>();
    private static final Map<CrashType, List<AttachUserData>> userData = new ConcurrentHashMap<>();
    private static final Map<String, String> tags = new ConcurrentHashMap<>();

    private Npth() {
    }

    /**
     * Native crashes and ANRs are caught by the native library, which this build does not carry, so
     * only javaCrash installs a handler (again, if another has taken its place since).
     */
    public static synchronized void init(Context ctx, ICommonParams params, boolean javaCrash, boolean nativeCrash, boolean anr) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        ContextProvider.setContext(context);
        commonParams = params;
        if (javaCrash && Thread.getDefaultUncaughtExceptionHandler() != HANDLER) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(HANDLER);
        }
    }

    public static void setCurProcessName(String name) {
        processName = name;
    }

    public static void registerCrashCallback(ICrashCallback callback, CrashType type) {
        CustomData.listOf(callbacks, type).add(callback);
    }

    public static void addAttachUserData(AttachUserData data, CrashType type) {
        CustomData.listOf(userData, type).add(data);
    }

    public static void addTag(String key, String value) {
        if (key != null && value != null) {
            tags.put(key, value);
        }
    }

    /** A crash record then names the log files of logDir, flushed first. */
    public static void enableALogCollector(String logDir, com.bytedance.crash.a.ALogFlusher flush, com.bytedance.crash.a.ALogFileCollector files) {
        alogDir = logDir;
        alogFlush = flush;
        alogFiles = files;
    }

    /** The folder the crash records are written to. */
    public static File getCrashDir(Context ctx) {
        return new File(ctx.getFilesDir(), "npth/crash");
    }

    /**
     * A crash that comes back here through a handler this one forwarded it to (init takes the
     * default again once another handler has chained onto it) is not recorded or forwarded again.
     */
    private static void onUncaughtException(Thread thread, Throwable throwable) {
        if (HANDLING.get()) {
            return;
        }
        HANDLING.set(true);
        try {
            record(CrashType.JAVA, Log.getStackTraceString(throwable), thread);
        } catch (Throwable e) {
            Log.e(TAG, "crash record failed", e);
        } finally {
            Thread.UncaughtExceptionHandler previous = previousHandler;
            try {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            } finally {
                HANDLING.set(false);
            }
        }
    }

    /**
     * Callbacks run first, so the user data they add for this crash is in the record.
     */
    static File record(CrashType type, String crash, Thread thread) throws JSONException {
        for (CrashType key : new CrashType[]{type, CrashType.ALL}) {
            for (ICrashCallback callback : CustomData.listOf(callbacks, key)) {
                try {
                    callback.onCrash(type, crash, thread);
                } catch (Throwable e) {
                    Log.e(TAG, "crash callback failed", e);
                }
            }
        }
        long now = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        json.put("crash_type", type.getName());
        json.put("timestamp", now);
        json.put("process_name", processName);
        json.put("thread_name", thread == null ? null : thread.getName());
        json.put("data", crash);
        json.put("filters", new JSONObject(tags));
        JSONObject custom = new JSONObject();
        for (CrashType key : new CrashType[]{type, CrashType.ALL}) {
            for (AttachUserData data : CustomData.listOf(userData, key)) {
                Map<? extends String, ? extends String> map = data.getUserData(type);
                if (map != null) {
                    for (Map.Entry<? extends String, ? extends String> e : map.entrySet()) {
                        custom.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        json.put("custom", custom);
        if (alogDir != null && alogFiles != null) {
            if (alogFlush != null) {
                alogFlush.flush();
            }
            json.put("alog_files", new org.json.JSONArray(alogFiles.collect(alogDir)));
        }
        ICommonParams params = commonParams;
        JSONObject header = new JSONObject();
        if (params != null) {
            Map<String, Object> common = params.getCommonParams();
            if (common != null) {
                for (Map.Entry<String, Object> e : common.entrySet()) {
                    header.put(e.getKey(), e.getValue());
                }
            }
            header.put("device_id", params.getDeviceId());
            header.put("user_id", params.getUserId());
            header.put("session_id", params.getSessionId());
        }
        json.put("header", header);
        Context ctx = context;
        if (ctx == null) {
            return null;
        }
        File dir = getCrashDir(ctx);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, type.getName() + "_" + now + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            Log.e(TAG, "crash record not written", e);
            return null;
        }
        return file;
    }
}
