/*
 * Runs submitted tasks on the PIA thread through ThreadUtils, wrapping each one so that whatever
 * it throws is logged through PiaLogger. A single shared executor comes from a lazily initialized
 * holder class.
 */
package com.bytedance.pia.core.impl;

import com.bytedance.pia.core.api.services.PiaExecutor;
import com.bytedance.pia.core.utils.PiaLogger;
import com.bytedance.pia.core.utils.ThreadUtils;

public class PiaThreadExecutor implements PiaExecutor {

    public static PiaThreadExecutor getInstance() {
        return ExecutorHolder.instance;
    }

    private static class ExecutorHolder {
        private static final PiaThreadExecutor instance = new PiaThreadExecutor();
    }

    /**
     * Catches Throwable, so Errors as well as exceptions are logged here rather than propagating
     * out of the task.
     */
    private static void runSafely(Runnable task) {
        try {
            task.run();
        } catch (Throwable throwable) {
            PiaLogger.error("Run task on PIA Thread error:", throwable);
        }
    }

    @Override
    public void execute(final Runnable task) {
        ThreadUtils.runOnPiaThread(() -> runSafely(task));
    }
}
