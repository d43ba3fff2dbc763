package com.bytedance.platform.godzilla.common;

/**
 * Where Logger prints its lines; Logger.setPrinter swaps it.
 */
public interface PlayerSurfaceHolder {
    void log(String tag, String msg, Logger.Level level);
}
