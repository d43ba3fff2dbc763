package com.bytedance.crash;

/**
 * Registered on a crash record (CrashRecord.setCrashFilter); nothing here calls it yet.
 */
public interface ICrashFilter {
}
