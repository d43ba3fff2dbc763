/*
 * collect writes header.json with the dump's start time and, when a context is available, the
 * package name and its installed version. If the version lookup fails, the file holds only the
 * time and the package.
 */
package com.bytedance.crash.dump;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bytedance.crash.ContextProvider;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The dump's header: the app's package and version, and when the dump began.
 */
public final class HeaderInfoWriter {
    private HeaderInfoWriter() {
    }

    public static void collect(File dir) {
        JSONObject json = new JSONObject();
        // The time is put first, so it is kept even when there is no context.
        JsonUtils.put(json, "dump_time", System.currentTimeMillis());
        Context context = ContextProvider.getContext();
        if (context != null) {
            JsonUtils.put(json, "package", context.getPackageName());
            // Any exception from the package lookup, such as NameNotFoundException, leaves
            // app_version and version_code out.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                JsonUtils.put(json, "app_version", info.versionName);
                JsonUtils.put(json, "version_code", info.versionCode);
            } catch (Exception ignored) {
                // no version
            }
        }
        DumpFiles.write(dir, "header.json", json);
    }
}
