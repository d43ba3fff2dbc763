/*
 * Records a third-party sign-in event as one json object, written to the Android log at info level
 * under the tag "PlatformAuth".
 */
package com.bytedance.sdk.account.platform.base;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Events of third-party sign-in: type 0 a result delivered, 1 a code received. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String platform, int type, String scopes, String state, boolean cancelled, JSONObject params) {
        // org.json drops a key whose value is null, so a missing state or params simply does not
        // appear in the event.
        JSONObject event = new JSONObject();
        try {
            event.put("platform", platform);
            event.put("type", type);
            event.put("scopes", scopes);
            event.put("state", state);
            event.put("cancelled", cancelled);
            event.put("params", params);
        } catch (JSONException ignored) {
        }
        Log.i("PlatformAuth", event.toString());
    }
}
