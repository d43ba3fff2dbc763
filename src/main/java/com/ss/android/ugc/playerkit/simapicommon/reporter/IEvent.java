package com.ss.android.ugc.playerkit.simapicommon.reporter;

import org.json.JSONObject;

/** The player kit's event sink. */
public interface IEvent {
    void onEvent(String eventName, JSONObject params);
}
