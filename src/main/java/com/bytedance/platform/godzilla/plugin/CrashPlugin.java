package com.bytedance.platform.godzilla.plugin;

import com.bytedance.platform.godzilla.common.CrashFilter;

/**
 * A plugin that may take an uncaught exception: as one of the crash handler's filters, an enabled
 * plugin that consumes the exception swallows the crash.
 */
public abstract class CrashPlugin implements CrashFilter {

    public abstract String getName();

    public boolean isEnabled() {
        return true;
    }

    /** True when the plugin took the exception, so the app goes on. */
    public abstract boolean consumeUncaughtException(Thread thread, Throwable ex);

    @Override
    public boolean handles(Thread t, Throwable e) {
        return isEnabled() && consumeUncaughtException(t, e);
    }
}
