package com.bytedance.crash;

/**
 * The crash settings that a crash record's owner hands over (CrashRecord.setCrashConfig).
 */
public class CrashConfig {
}
