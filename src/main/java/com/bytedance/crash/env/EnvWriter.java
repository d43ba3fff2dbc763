/*
 * Records whether the app is debuggable, its target SDK and whether a debugger is attached into
 * env.json in the given folder; writeTo merges that file into a crash log through DumpFiles.merge.
 */
package com.bytedance.crash.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.bytedance.crash.ContextProvider;
import com.bytedance.crash.dump.DumpFiles;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The app's run environment at the crash: a debuggable build, a debugger attached, the target
 * API level.
 */
public final class EnvWriter {
    static final String FILE = "env.json";

    private EnvWriter() {
    }

    public static void collect(File dir) {
        JSONObject json = new JSONObject();
        Context context = ContextProvider.getContext();
        // Without a context the two application fields are left out, but debugger_attached is
        // still written.
        if (context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE is one bit of the flags mask, so other set bits don't change the
            // result.
            JsonUtils.putBoolean(json, "debuggable", (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            JsonUtils.put(json, "target_sdk", info.targetSdkVersion);
        }
        JsonUtils.putBoolean(json, "debugger_attached", Debug.isDebuggerConnected());
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
