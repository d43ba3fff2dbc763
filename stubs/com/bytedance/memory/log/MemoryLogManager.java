// Stand-in for the memory SDK's log hand-off (outside code, no registry serves it): the app sets the logger
// the SDK writes through.
package com.bytedance.memory.log;

public final class MemoryLogManager {
    private static volatile Logger logger;

    private MemoryLogManager() {
    }

    public static void setLogger(Logger logger) {
        MemoryLogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }

    public interface Logger {
        void logInfo(String message, Object... args);

        void logError(Throwable throwable, String message, Object... args);
    }
}
