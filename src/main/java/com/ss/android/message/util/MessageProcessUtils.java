/*
 * Resolves the current process name: the framework's value on Android P and later, else the
 * running-process entry matching this pid, else the package name. It maps that name to a
 * ProcessEnum by comparing it with the package name plus each process suffix. The predicates below
 * all go through that mapping, beside two small request helpers.
 */
package com.ss.android.message.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.common.model.ProcessEnum;
import com.bytedance.common.support.PushEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which of the app's processes this is (main, ":push", ":smp"), and the URL and header helpers of
 * the push SDK's requests.
 */
public class MessageProcessUtils {

    public static String getCurProcessName(Context context) {
        // Application.getProcessName exists only from API 28, so older systems go straight to the
        // ActivityManager scan.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // With no match, the package name comes back, which getProcessEnum then reads as the main
        // process.
        return context.getPackageName();
    }

    public static ProcessEnum getProcessEnum(Context context) {
        String name = getCurProcessName(context);
        String pkg = context.getPackageName();
        // A null name or the bare package name is the main process. For example, package com.x
        // with name com.x gives MAIN.
        if (name == null || name.equals(pkg)) {
            return ProcessEnum.MAIN;
        }
        // Each non-main entry is tried as package plus its processSuffix. If a suffix were
        // ":push", package com.x would match the name com.x:push.
        for (ProcessEnum process : ProcessEnum.values()) {
            if (process != ProcessEnum.MAIN && name.equals(pkg + process.processSuffix)) {
                return process;
            }
        }
        // Any other name, such as a process with an unlisted suffix, is OTHER.
        return ProcessEnum.OTHER;
    }

    public static boolean isMainProcess(Context context) {
        return getProcessEnum(context) == ProcessEnum.MAIN;
    }

    public static boolean isSmpProcess(Context context) {
        return getProcessEnum(context) == ProcessEnum.SMP;
    }

    /** The process the push SDK starts in: the main one. */
    public static boolean isMessageProcess(Context context) {
        return isMainProcess(context);
    }

    public static boolean isDebuggable() {
        // A failure anywhere in the chain, such as app info not set yet, reads as not debuggable.
        try {
            Application app = PushEnvironment.getInstance().getConfigProvider().getAppInfo().application;
            return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    public static String addUrlParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or value are skipped. A null or empty map returns the URL
            // untouched, without parsing it.
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /** The request's headers: the given ones, none when null. */
    public static Map<String, String> buildHeaders(Map<String, String> extra) {
        // A new map on each call, so callers can add headers without changing the map they passed
        // in.
        Map<String, String> headers = new HashMap<>();
        if (extra != null) {
            headers.putAll(extra);
        }
        return headers;
    }
}
