package com.ss.android.ugc.playerkit.config;

/** Which business a play belongs to, for reporting. */
public enum BusinessType {
    DEFAULT,
    T_FEED,
    D_FEED
}
