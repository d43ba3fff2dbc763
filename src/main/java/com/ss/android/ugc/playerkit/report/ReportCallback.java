/*
 * Receives an event name and its string value, as CodeReporter.report forwards them.
 */
package com.ss.android.ugc.playerkit.report;

public interface ReportCallback {
    void onReport(String event, String value);
}
