package com.bytedance.crash;

/**
 * Data of one crash type that a crash record's owner adds (CrashRecord.addCrashData).
 */
public class CrashData {
}
