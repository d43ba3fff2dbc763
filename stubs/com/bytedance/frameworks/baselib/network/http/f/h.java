// Stand-in for the network library's process helper; no registry serves it.
package com.bytedance.frameworks.baselib.network.http.f;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class h {

    private h() {
    }

    /** True in the app's main process (the one named as the package). */
    public static boolean c(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
