package com.ss.android.ugc.aweme.player.sdk.api;

import org.json.JSONObject;

/** Takes the player's named events with their values. */
public interface EventListener {
    void onEvent(String sourceId, String event, JSONObject params);
}
