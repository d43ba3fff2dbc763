package com.bytedance.crash.config;

/**
 * The stacks of the crash that a collector writes.
 */
public abstract class CrashStackProvider {
    /** The crash's stack as text. */
    public abstract String getStack();

    public abstract boolean hasNativeStack();
}
