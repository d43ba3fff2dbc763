// Stand-in for the event-log SDK's helper (sends an event with its parameters to the event server); no registry
// serves it. No event server is reached here, so the events go to the app log.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public final class AppLogNewUtils {

    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
