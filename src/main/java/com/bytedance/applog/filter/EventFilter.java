/*
 * Shared by the filters: a true return from filterEvent means the event is dropped.
 */
package com.bytedance.applog.filter;

import com.bytedance.applog.monitor.MonitorKey;

public interface EventFilter {
    boolean filterEvent(MonitorKey monitorKey, String event, String params);
}
