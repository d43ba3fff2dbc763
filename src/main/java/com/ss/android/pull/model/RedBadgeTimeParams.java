/*
 * An immutable snapshot of badge show history, set once in the constructor and read through
 * getters. PullSettingsImpl builds it from its stored show count and its last two show times.
 */
package com.ss.android.pull.model;

/**
 * How many badges were shown and when the last two were (ms).
 */
public class RedBadgeTimeParams {

    private final int badgeShowTimes;
    private final long lastBadge;
    /**
     * This is the show before lastBadge; it stays 0 until two shows have been stored.
     */
    private final long lastLastBadge;

    public RedBadgeTimeParams(int badgeShowTimes, long lastBadge, long lastLastBadge) {
        this.badgeShowTimes = badgeShowTimes;
        this.lastBadge = lastBadge;
        this.lastLastBadge = lastLastBadge;
    }

    public int getBadgeShowTimes() {
        return badgeShowTimes;
    }

    public long getLastBadge() {
        return lastBadge;
    }

    public long getLastLastBadge() {
        return lastLastBadge;
    }

    @Override
    public String toString() {
        return "RedBadgeTimeParams{badgeShowTimes=" + badgeShowTimes + ", lastBadge=" + lastBadge + ", lastLastBadge=" + lastLastBadge + "}";
    }
}
