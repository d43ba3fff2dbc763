package com.bytedance.applog.monitor;

/**
 * What the applog monitor counts: event kinds, and the names of events filtered or sampled out.
 */
public enum MonitorKey {
    event_v3,
    log_data,
    filtered_event,
    sampling_event
}
