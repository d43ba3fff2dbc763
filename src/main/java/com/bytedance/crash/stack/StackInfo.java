package com.bytedance.crash.stack;

/**
 * The stack that a crash record keeps for its crash (CrashRecordBase.setStackInfo/getStackInfo).
 */
public class StackInfo {
}
