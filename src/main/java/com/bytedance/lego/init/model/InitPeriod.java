package com.bytedance.lego.init.model;

/**
 * The spans of the app's start, in the order they run. Each span is opened by
 * InitScheduler.onPeriodStart and closed by onPeriodEnd; in the task table its two ends are the
 * markers NAME_START and NAME_END. NONE is the period of tasks that no span waits for.
 */
public enum InitPeriod {
    APP_ATTACHBASE2SUPER,
    APP_SUPER2ATTACHBASEEND,
    APP_ONCREATE2SUPER,
    APP_SUPER2ONCREATEEND,
    SPLASH_ONCREATE2SUPER,
    SPLASH_SUPER2ONCREATEEND,
    SPLASH_ONRESUME2SUPER,
    SPLASH_SUPER2ONRESUMEEND,
    MAIN_ONCREATE2SUPER,
    MAIN_SUPER2ONCREATEEND,
    MAIN_ONRESUME2SUPER,
    MAIN_SUPER2ONRESUMEEND,
    NONE;

    /** Position of this period's start marker in the chain; its end marker is the next one. */
    public int startPosition() {
        return ordinal() * 2;
    }

    public int endPosition() {
        return ordinal() * 2 + 1;
    }

    /**
     * Chain position of a marker name such as APP_ONCREATE2SUPER_START, or -1 when the name is not
     * a marker.
     */
    public static int markerPosition(String name) {
        for (InitPeriod period : values()) {
            if (period == NONE) {
                continue;
            }
            if (name.equals(period.name() + "_START")) {
                return period.startPosition();
            }
            if (name.equals(period.name() + "_END")) {
                return period.endPosition();
            }
        }
        return -1;
    }
}
