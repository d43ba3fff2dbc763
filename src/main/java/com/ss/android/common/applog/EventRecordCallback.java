package com.ss.android.common.applog;

/**
 * Callback that receives the fields of each recorded event, with the extra data as a string.
 */
public interface EventRecordCallback {
    void onEventRecorded(String category, String tag, String label, long value, long extValue, boolean instant, String extra);
}
