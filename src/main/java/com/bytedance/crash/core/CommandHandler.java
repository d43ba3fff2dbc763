/*
 * Holds the memory figures and package name that core.MetricParser.getCachedMemoryInfo reads back
 * from a kept record file, which gives 0 for a missing number and null for a missing name; the
 * getters return the values unchanged.
 */
package com.bytedance.crash.core;

/**
 * A crash record's memory figures (total, free and used bytes) and its package name.
 */
public class CommandHandler {
    /**
     * The three sizes are stored as given, so nothing checks that used equals total minus free.
     */
    private final long totalSize;
    private final long freeSize;
    private final long usedSize;
    private final String packageName;

    public CommandHandler(long totalSize, long freeSize, long usedSize, String packageName) {
        this.totalSize = totalSize;
        this.freeSize = freeSize;
        this.usedSize = usedSize;
        this.packageName = packageName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getFreeSize() {
        return freeSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public String getPackageName() {
        return packageName;
    }
}
