package com.bytedance.crash;

/**
 * Registered on a crash record (CrashRecord.setOomCallback); nothing here calls it yet.
 */
public interface IOOMCallback {
}
