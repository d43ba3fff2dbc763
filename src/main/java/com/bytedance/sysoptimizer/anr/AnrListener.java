package com.bytedance.sysoptimizer.anr;

/**
 * Told when the app enters (true) or leaves (false) an ANR.
 */
public interface AnrListener {
    void onAnrChange(boolean happened);
}
