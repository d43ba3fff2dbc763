/*
 * Builds one JSON event from category, tag, label, values and extra data, and hands it to an
 * EventSender as a single-element array. A volatile double-checked singleton chooses the sender
 * once, in its constructor, based on AppLog's bdtracker switch. Calls made after that keep the
 * same sender even if the switch changes. Every public method wraps its body in MethodCollector
 * i/o calls with a matching numeric id, and each exit path closes with o.
 */
package com.ss.android.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.util.EventSender;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    private static volatile EventLogger instance;
    private EventSender sender;

    public static EventLogger getInstance() {
        MethodCollector.i(36917);
        if (instance == null) {
            synchronized (EventLogger.class) {
                try {
                    if (instance == null) {
                        instance = new EventLogger();
                    }
                } catch (Throwable e) {
                    // Closes the trace before rethrowing, so the i/o pair stays balanced when
                    // construction fails.
                    MethodCollector.o(36917);
                    throw e;
                }
            }
        }
        EventLogger eventLogger = instance;
        MethodCollector.o(36917);
        return eventLogger;
    }

    private EventLogger() {
        MethodCollector.i(36844);
        // Chosen only once per process, because the singleton constructor runs at most once.
        this.sender = AppLog.getSwitchToBdtracker() ? new BdTrackerEventSender() : new LegacyEventSender();
        MethodCollector.o(36844);
    }

    public void logEvent(String category, String tag, String label, long value, long extValue, long userId, long localTimeMs, JSONObject extJson) {
        MethodCollector.i(36993);
        // When the sender is disabled, nothing is built and nothing is sent.
        if (isEnabled()) {
            JSONObject event;
            JSONObject eventJson = null;
            String eventType = "event";
            if (extJson != null) {
                try {
                    // Copies through a toString round trip, so the key removals below never change
                    // the caller's extJson.
                    eventJson = new JSONObject(extJson.toString());
                } catch (JSONException e) {
                    // unparsable extra data is replaced by an empty object below
                }
            }
            if (eventJson == null) {
                eventJson = new JSONObject();
            }
            // For ordinary events the fields are written straight into the copied extra object, so
            // extra keys named category, tag, label and so on get overwritten.
            event = eventJson;
            // For "event_v3", the extras become a nested params object inside a new wrapper. For
            // example, extJson {"nt":4,"ab_sdk_version":"x","k":1} with tag "click" gives
            // {"nt":4,"ab_sdk_version":"x","event":"click","params":{"k":1},"local_time_ms":…}.
            if ("event_v3".equals(category)) {
                eventType = "event_v3";
                event = new JSONObject();
            }
            try {
                if ("event_v3".equals(category)) {
                    if (eventJson.has("nt")) {
                        // optInt turns a non-numeric nt into 0 instead of failing.
                        event.put("nt", eventJson.optInt("nt"));
                    }
                    eventJson.remove("nt");
                    eventJson.remove("_event_v3");
                    if (eventJson.has("ab_sdk_version")) {
                        event.put("ab_sdk_version", eventJson.optString("ab_sdk_version"));
                        eventJson.remove("ab_sdk_version");
                    }
                    event.put("event", tag);
                    event.put("params", eventJson);
                    event.put("local_time_ms", localTimeMs);
                } else {
                    event.put("category", category);
                    event.put("tag", tag);
                    if (!TextUtils.isEmpty(label)) {
                        event.put("label", label);
                    }
                    // A zero value or extValue is left out, so zero cannot be told apart from
                    // missing.
                    if (value != 0) {
                        event.put("value", value);
                    }
                    if (extValue != 0) {
                        event.put("ext_value", extValue);
                    }
                }
                // Only positive user ids are written; zero and negative ids are dropped.
                if (userId > 0) {
                    event.put("user_id", userId);
                }
                String userUniqueId = AppLog.getUserUniqueId();
                if (!TextUtils.isEmpty(userUniqueId)) {
                    event.put("user_unique_id", userUniqueId);
                }
                event.put("session_id", AppLog.getCurrentSessionId());
                event.put("datetime", AppLog.formatDate(localTimeMs));
            } catch (JSONException e2) {
            }
            JSONArray array = new JSONArray();
            array.put(event);
            sendLog(eventType, array);
            MethodCollector.o(36993);
            return;
        }
        MethodCollector.o(36993);
    }

    public void sendLog(String type, JSONArray array) {
        MethodCollector.i(36939);
        this.sender.sendLog(type, array);
        MethodCollector.o(36939);
    }

    public boolean isEnabled() {
        MethodCollector.i(36994);
        boolean a = this.sender.isEnabled();
        MethodCollector.o(36994);
        return a;
    }
}
