// Stand-in for the APM SDK's process helper (outside code, no registry serves it): a() tells whether this is the
// app's main process (its name is the package name).
package com.bytedance.apm.util;

import android.app.Application;

public final class s {
    private s() {
    }

    public static boolean a() {
        String process = Application.getProcessName();
        return process == null || !process.contains(":");
    }
}
