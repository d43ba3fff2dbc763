package com.bytedance.common.model;

/**
 * The app's processes that push runs in, by the suffix of their name.
 */
public enum ProcessEnum {
    MAIN(""),
    PUSH(":push"),
    SMP(":smp"),
    OTHER("other");

    public final String processSuffix;

    ProcessEnum(String processSuffix) {
        this.processSuffix = processSuffix;
    }
}
