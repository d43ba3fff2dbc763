package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;

import com.bytedance.flow.butterfly.util2.ProcessContext;

import java.io.File;

/** Where the APM SDK keeps its files. */
public final class ApmSdk {

    private ApmSdk() {
    }

    /** files/apm6/header of the app, made when missing; null without a context or when it can't be made. */
    public static File getHeaderDir() {
        Context context = ProcessContext.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "apm6/header");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
