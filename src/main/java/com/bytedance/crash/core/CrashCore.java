package com.bytedance.crash.core;

import com.bytedance.crash.custom.CustomHandler;

/**
 * The crash SDK's state that its dumps consult: the app's custom dump handler (none unless one is
 * installed).
 */
public final class CrashCore {
    private static final CrashCore INSTANCE = new CrashCore();

    private volatile CustomHandler customHandler;

    private CrashCore() {
    }

    public static CrashCore get() {
        return INSTANCE;
    }

    public CustomHandler getCustomHandler() {
        return customHandler;
    }
}
