package com.ss.android.common.applog;

/** Why the legacy log lost an event or a log body: dropped from the full event cache. */
public enum MonitorState {
    f_cache
}
