package com.bytedance.applog.monitor;

/**
 * Why an event was dropped: by the event filter or by sampling.
 */
public enum MonitorState {
    f_filter,
    f_sampling
}
