/*
 * Log severities numbered 0 for LLVERBOSE up to 5 for LLFATAL. swigValue() returns a constant's
 * number, and swigToEnum maps a number back to its constant.
 */
package com.bytedance.ies.nleimage.jni;

public enum LogLevel {
    LLVERBOSE(0),
    LLDEBUG(1),
    LLINFO(2),
    LLWARN(3),
    LLERROR(4),
    LLFATAL(5);

    public final int swigValue() {
        return swigValue;
    }

    public static LogLevel swigToEnum(int swigValue) {
        LogLevel[] swigValues = LogLevel.class.getEnumConstants();
        // Fast path: when the constants are numbered in declaration order, 3 indexes straight to
        // LLWARN; otherwise a linear scan runs, and an unknown value such as 9 or -1 ends in
        // IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (LogLevel swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + LogLevel.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private LogLevel() {
        // Takes the running counter value and advances it, so an unnumbered constant declared
        // right after LLFATAL(5) would get 6.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private LogLevel(int swigValue) {
        this.swigValue = swigValue;
        // Moves the counter past this value so an unnumbered constant declared next continues from
        // value+1.
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private LogLevel(LogLevel swigEnum) {
        // Copies another constant's number and advances the counter in the same way as the
        // explicit-value constructor.
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Running counter for constants declared without an explicit value
    private static class SwigNext {
        /**
         * Kept in a nested class because an enum constructor may not read the enum's own
         * non-constant static fields.
         */
        private static int next;
    }
}
