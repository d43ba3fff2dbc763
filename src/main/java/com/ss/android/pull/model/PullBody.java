/*
 * Parses a pull answer once, in the constructor. It copies the top-level fields and turns
 * push_data's text into a list of push objects, each stamped with a shared arrival time and the
 * request id. The static helpers then read or write fields on one push object, and toString
 * returns the raw answer text unchanged.
 */
package com.ss.android.pull.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a pull:
 * {"settings": {...}, "red_badge": {...}, "push_data": "[push, ...]", "signature": "...",
 * "skip_verify_sign": bool, "push_interval": seconds}.
 * push_data is the signed text of the local pushes; each push is
 * {"id", "title", "text", "channel_id", "valid_interval" (s), "show_interval_after_background" (s)}.
 * Each push gets the time it arrived and the request id stamped on it.
 */
public class PullBody {

    private static final String ARRIVE_TIME = "arrive_time";
    private static final String REQUEST_ID = "request_id";
    private static final String NEXT_PUSH_ID = "next_push_id";
    private static final String NEXT_PUSH_DELAY = "next_push_delay";

    public JSONObject settings;
    public PullRecord redBadge;
    public boolean skipVerifySign;
    public String originPushStr;
    public String signature;
    public int pushInterval;
    public final List<JSONObject> pushList = new ArrayList<>();
    private final String content;

    /**
     * Throws when the content, or a non-empty push_data, is not valid JSON. Missing keys fall back
     * to the opt defaults: null, false, empty text or 0.
     */
    public PullBody(String content, long requestId) throws Exception {
        this.content = content;
        JSONObject json = new JSONObject(content);
        settings = json.optJSONObject("settings");
        JSONObject badge = json.optJSONObject("red_badge");
        redBadge = badge == null ? null : new PullRecord(badge, requestId);
        skipVerifySign = json.optBoolean("skip_verify_sign");
        originPushStr = json.optString("push_data");
        signature = json.optString("signature");
        pushInterval = json.optInt("push_interval");
        // An absent or empty push_data leaves pushList empty. originPushStr keeps the signed text
        // as received, while the stamped objects are separate copies.
        if (!originPushStr.isEmpty()) {
            JSONArray array = new JSONArray(originPushStr);
            // One timestamp for the whole batch, so every push from this answer has the same
            // arrival time.
            long now = System.currentTimeMillis();
            for (int i = 0; i < array.length(); i++) {
                JSONObject push = array.optJSONObject(i);
                // Array entries that are not objects are dropped silently.
                if (push != null) {
                    push.put(ARRIVE_TIME, now);
                    push.put(REQUEST_ID, requestId);
                    pushList.add(push);
                }
            }
        }
    }

    public static long getPushId(JSONObject push) {
        return push.optLong("id");
    }

    public static long getArriveTime(JSONObject push) {
        return push.optLong(ARRIVE_TIME);
    }

    /** Seconds the push stays valid after it arrived; a day when not given. */
    public static int getValidInterval(JSONObject push) {
        return push.optInt("valid_interval", 86400);
    }

    public static String getChannelId(JSONObject push) {
        return push.optString("channel_id");
    }

    public static void setChannelId(JSONObject push, String channelId) {
        put(push, "channel_id", channelId);
    }

    public static long getRequestId(JSONObject push) {
        return push.optLong(REQUEST_ID);
    }

    /** Seconds in the background before the push shows; -1 shows it in the foreground too. */
    public static int getShowIntervalAfterBackground(JSONObject push) {
        return push.optInt("show_interval_after_background", -1);
    }

    public static void addExtraInfo(JSONObject push, JSONObject extra) {
        // Merges into any existing extra object: same-named keys are overwritten and others are
        // kept. For example, {a:1} merged with {a:2,b:3} gives {a:2,b:3}.
        JSONObject current = push.optJSONObject("extra");
        if (current == null) {
            current = new JSONObject();
        }
        java.util.Iterator<String> keys = extra.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(current, key, extra.opt(key));
        }
        put(push, "extra", current);
    }

    /**
     * Stores only the next push's id and the delay, not the push itself.
     */
    public static void linkNextPush(JSONObject push, JSONObject next, long delayMillis) {
        put(push, NEXT_PUSH_ID, getPushId(next));
        put(push, NEXT_PUSH_DELAY, delayMillis);
    }

    public static long getNextPushId(JSONObject push) {
        // -1 means no next push was linked, since linkNextPush is the only writer of this key.
        return push.optLong(NEXT_PUSH_ID, -1);
    }

    public static long getNextPushDelay(JSONObject push) {
        // 0 when no link was set.
        return push.optLong(NEXT_PUSH_DELAY);
    }

    /**
     * Errors from JSONObject.put, such as a non-finite number, are swallowed so the setters never
     * throw to their callers.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public String toString() {
        return content;
    }
}
