// Stand-in for the common utility library's shared thread pools (com.bytedance.common.utility.concurrent.TTExecutors).
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TTExecutors {
    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    private TTExecutors() {
    }

    public static ExecutorService getNormalExecutor() {
        return NORMAL;
    }
}
