package com.bytedance.crash;

/**
 * The kinds of crash the crash capture tells apart; ALL stands for every kind when registering.
 */
public enum CrashType {
    ALL("all"),
    JAVA("java"),
    NATIVE("native"),
    ANR("anr"),
    ENSURE("ensure"),
    UNKNOWN("unknown");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
