// Stand-in for the AppLog SDK's event sender type (outside code, no registry serves it): where the legacy
// EventLogger hands its built events (an array of events of one type).
package com.bytedance.applog.util;

import org.json.JSONArray;

public interface EventSender {
    void sendLog(String type, JSONArray array);

    boolean isEnabled();
}
