package com.ss.android.vendorcamera;

/**
 * Where the vendor cameras' log goes: to the listener set, up to its level (1 error, 2 warn,
 * 4 info, 8 debug, 16 verbose), else to logcat.
 */
public final class VendorCameraLog {
    public static final byte ERROR = 1;
    public static final byte WARN = 2;
    public static final byte INFO = 4;
    public static final byte DEBUG = 8;

    public interface LogListener {
        void onLog(byte level, String tag, String msg);
    }

    private static volatile LogListener listener;
    private static volatile int level = 16;

    private VendorCameraLog() {
    }

    public static void init(int logLevel, LogListener logListener) {
        level = logLevel;
        listener = logListener;
    }

    /** False when the message went nowhere but logcat should take it. */
    static boolean log(byte msgLevel, String tag, String msg) {
        LogListener l = listener;
        if (l == null) {
            return false;
        }
        if (msgLevel <= level) {
            l.onLog(msgLevel, tag, msg);
        }
        return true;
    }
}
