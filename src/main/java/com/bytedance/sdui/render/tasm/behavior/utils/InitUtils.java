/*
 * Runs the renderer's setup once: the synchronized flag check makes later calls return at once, so
 * the log line is written only on the first.
 */
package com.bytedance.sdui.render.tasm.behavior.utils;

import com.bytedance.sdui.render.tasm.base.SDUILogger;

/**
 * The renderer's one-time setup at SDUIEnv.initialize.
 */
public final class InitUtils {

    private static boolean initialized = false;

    private InitUtils() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        SDUILogger.info("InitUtils", "sdui renderer init");
    }
}
