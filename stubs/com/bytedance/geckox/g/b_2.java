// Stand-in for the gecko offline-package SDK's log switch; no registry serves it. Keeps the host's logger and the debug flag.
package com.bytedance.geckox.g;

public final class b_2 {
    private static volatile c_2 logger;
    private static volatile boolean debug;

    private b_2() {
    }

    /** Hands the SDK's log lines to the host's logger. */
    public static void a(c_2 hostLogger) {
        logger = hostLogger;
    }

    /** Turns on debug logging. */
    public static void a() {
        debug = true;
    }

    public static c_2 b() {
        return logger;
    }

    public static boolean c() {
        return debug;
    }
}
