package com.bytedance.sdui;

public final class SduiFlags {
    public static final Boolean disabledFlag = Boolean.FALSE;

    public static final Boolean defaultFlag = disabledFlag;

    /**
     * Evaluates to true, but is not a compile-time constant, so it is not inlined.
     */
    public static final boolean enabledFlag = Boolean.parseBoolean("true");
}
