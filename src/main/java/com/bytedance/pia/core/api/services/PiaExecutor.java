/*
 * Task execution contract resolved through ServiceLoader; getExecutor returns the loaded
 * implementation when there is one and otherwise falls back to the shared DefaultExecutor
 * singleton, so it never returns null.
 */
package com.bytedance.pia.core.api.services;

import com.bytedance.pia.core.api.ServiceLoader;

public interface PiaExecutor {
    static PiaExecutor getExecutor() {
        PiaExecutor executor = ServiceLoader.load(PiaExecutor.class);
        if (executor != null) {
            return executor;
        }
        return DefaultExecutor.INSTANCE;
    }

    void execute(Runnable runnable);

    class DefaultExecutor implements PiaExecutor {
        private static final DefaultExecutor INSTANCE = new DefaultExecutor();

        @Override
        public void execute(Runnable runnable) {

        }
    }
}
