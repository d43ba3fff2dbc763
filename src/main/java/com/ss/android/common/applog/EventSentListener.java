package com.ss.android.common.applog;

/**
 * Callback that receives details, a value and a sync flag for a sent event.
 */
public interface EventSentListener {
    void onEventSent(String details, long value, boolean isMsSync);
}
