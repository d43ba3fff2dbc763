/*
 * Resolves the current process's name and caches it in a static field. It first looks through
 * ActivityManager's list of running processes for an entry matching its own pid, and otherwise
 * reads /proc/<pid>/cmdline. A cached empty or null name is ignored, so an unresolved name is
 * looked up again on the next call.
 */
package com.bytedance.platform.godzilla.reflect;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Tools for process information
 */
public final class ProcessUtils {

    // cache to save what process name
    private static String cachedProcessName = null;

    /**
     * Read the process name by file io way
     */
    private static String readProcessNameFromCmdline() {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid() + "/" + "cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // cmdline holds NUL-separated arguments, and read returns 0 at the first NUL and -1 at
            // end of file, so only the first argument, the process name, is kept; ISO-8859-1 maps
            // each byte to one char.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // Any exception here, such as from a null context or a null process list, is printed and
        // the cmdline fallback is used; the fallback also runs when no entry has this pid.
        try {
            int myPid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == myPid) {
                    cachedProcessName = appProcess.processName;
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String processName = readProcessNameFromCmdline();
        cachedProcessName = processName;
        return processName;
    }
}
