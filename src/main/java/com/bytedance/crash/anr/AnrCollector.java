package com.bytedance.crash.anr;

import android.os.Looper;

import com.bytedance.crash.util.IoUtils;

import java.io.File;

/**
 * What an ANR record collects of the app when the ANR is seen: the main thread's stack at that
 * time (when sampling stacks), kept in main_stack.txt of the record's folder once flushed.
 */
class AnrCollector {
    private final File dir;
    private final String mainStack;

    private AnrCollector(File dir, String mainStack) {
        this.dir = dir;
        this.mainStack = mainStack;
    }

    static AnrCollector create(File dir, long timestamp, boolean sampleStack, AnrEventLog logger) {
        String stack = null;
        if (sampleStack) {
            long start = System.currentTimeMillis();
            StringBuilder builder = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                builder.append("at ").append(element).append('\n');
            }
            stack = builder.toString();
            logger.logEvent(5, System.currentTimeMillis() - start);
        }
        return new AnrCollector(dir, stack);
    }

    void flush() {
        if (mainStack != null) {
            IoUtils.writeString(new File(dir, "main_stack.txt"), mainStack);
        }
    }

    /** The main thread's stack, or null when none was sampled. */
    String collect() {
        return mainStack;
    }
}
