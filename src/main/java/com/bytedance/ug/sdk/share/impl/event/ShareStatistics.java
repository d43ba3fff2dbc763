/*
 * Builds timing events for share steps and hands them to ShareManager's logEvent. Each public
 * method picks an event name and a value key. send then puts the value, the duration and, when it
 * is not null, the URL into one JSON object.
 */
package com.bytedance.ug.sdk.share.impl.event;

import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import org.json.JSONException;
import org.json.JSONObject;

/** Timings of share steps, sent to the host's event log. */
public class ShareStatistics {
    /** When the current share flow began; dialogs report their duration from it. */
    public static long startTime = System.currentTimeMillis();

    /**
     * Sends the type under the key type, with no URL.
     */
    public static void reportDuration(int type, long duration) {
        send("share_duration", "type", type, null, duration);
    }

    /**
     * Maps success to status 0 and failure to 1. For example, a failed load that took 120 ms sends
     * status 1 and duration 120.
     */
    public static void reportImageLoad(boolean success, String url, long duration) {
        send("share_image_load", "status", success ? 0 : 1, url, duration);
    }

    public static void sendImageDownloadEvent(int status, String url, long duration) {
        send("share_image_download", "status", status, url, duration);
    }

    public static void sendVideoDownloadEvent(int status, String url, long duration) {
        send("share_video_download", "status", status, url, duration);
    }

    public static void sendVideoShareEvent(int status, String url, long duration) {
        send("share_video_share", "status", status, url, duration);
    }

    /**
     * A JSONException stops filling the params but is swallowed, so the event is still logged with
     * whatever keys were put before it.
     */
    private static void send(String event, String key, int value, String url, long duration) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
            params.put("duration", duration);
            if (url != null) {
                params.put("url", url);
            }
        } catch (JSONException ignored) {
        }
        ShareManager.getInstance().logEvent(event, params);
    }
}
