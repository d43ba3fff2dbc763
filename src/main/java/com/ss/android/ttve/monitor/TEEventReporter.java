package com.ss.android.ttve.monitor;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the video-editing SDK's events, with their category, to the app's event log.
 */
public final class TEEventReporter {
    private TEEventReporter() {
    }

    public static void onEvent(String event, JSONObject params, String category) throws JSONException {
        params.put("event_category", category);
        AppLogNewUtils.onEventV3(event, params);
    }

    public static void report(String event, JSONObject params, String category) throws JSONException {
        onEvent(event, params, category);
    }
}
