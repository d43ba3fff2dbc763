/*
 * Declares sinks for metrics and errors, each in a short form and a fuller form.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

import org.json.JSONObject;

/** The player kit's metric and error sink. */
public interface IMonitor {
    void reportMetric(String serviceName, JSONObject metric);

    /**
     * The fuller form adds instance and log objects beside the metric.
     */
    void reportMetric(String serviceName, JSONObject metric, JSONObject instance, JSONObject log);

    void reportError(Throwable throwable);

    void reportError(Throwable throwable, String message);
}
