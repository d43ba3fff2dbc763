// Stand-in for the AppLog SDK's bdtracker helpers (outside code, no registry serves it): the legacy log's events
// of an app id go to the AppLog stand-in once it has started (no event server: its onEventV3 logs them).
package com.bytedance.applog.util;

import com.bytedance.applog.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BdTrackerUtils {
    private BdTrackerUtils() {
    }

    /** Whether the SDK takes events (it has started). */
    public static boolean isEnabled(String aid) {
        return AppLog.e();
    }

    /** Each event of the array, by its name ("event", else "tag"). */
    public static void sendLog(String aid, String type, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject event = array.optJSONObject(i);
            if (event != null) {
                AppLog.onEventV3(event.optString("event", event.optString("tag")), event);
            }
        }
    }
}
