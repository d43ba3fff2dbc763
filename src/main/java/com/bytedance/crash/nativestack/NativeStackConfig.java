package com.bytedance.crash.nativestack;

import org.json.JSONArray;

/**
 * How native stacks of a crash are to be unwound: the unwinder's parameters and its switches.
 */
public class NativeStackConfig {
    private final JSONArray params;
    private final boolean enabled;
    private final boolean allThreads;
    private final boolean withRegisters;

    public NativeStackConfig(JSONArray params, boolean enabled, boolean allThreads, boolean withRegisters) {
        this.params = params;
        this.enabled = enabled;
        this.allThreads = allThreads;
        this.withRegisters = withRegisters;
    }

    @Override
    public String toString() {
        return "{params=" + params + ", enabled=" + enabled + ", allThreads=" + allThreads + ", withRegisters=" + withRegisters + "}";
    }
}
