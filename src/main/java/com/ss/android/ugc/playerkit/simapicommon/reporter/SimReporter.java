/*
 * Merges the log, monitor and event sinks into one interface whose defaults all write to Android's
 * log, so an implementation may override nothing. The short metric and error forms delegate to the
 * full forms, so overriding only the full forms catches both.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * One reporter that serves the kit as log, monitor and event sink. A host overrides what it wants;
 * the defaults write to the log.
 */
public interface SimReporter extends IALog, IMonitor, IEvent {
    String TAG = "SimReporter";

    /**
     * Drops the context and forwards to onEvent, so overriding onEvent also covers this call.
     */
    default void reportEvent(Context context, String event, JSONObject params) {
        onEvent(event, params);
    }

    @Override
    default void log(String content) {
        Log.d(TAG, content);
    }

    @Override
    default void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    default boolean isEnabled() {
        return true;
    }

    @Override
    default void onEvent(String eventName, JSONObject params) {
        Log.d(TAG, eventName + " " + params);
    }

    @Override
    default void reportMetric(String serviceName, JSONObject metric) {
        reportMetric(serviceName, metric, null, null);
    }

    @Override
    default void reportMetric(String serviceName, JSONObject metric, JSONObject instance, JSONObject log) {
        // Only the service name and metric reach the log; the instance and log objects are ignored
        // here.
        Log.d(TAG, serviceName + " " + metric);
    }

    @Override
    default void reportError(Throwable throwable) {
        reportError(throwable, null);
    }

    @Override
    default void reportError(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
