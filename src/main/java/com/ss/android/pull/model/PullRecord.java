/*
 * Holds one red badge answer and converts it to and from JSON. The constructor reads each field
 * with a default. toJson writes the fields back with the request time, so the same constructor can
 * rebuild a stored record.
 */
package com.ss.android.pull.model;

import org.json.JSONObject;

/**
 * The red badge a pull answered with: {"count", "rule_id", "allow_reuse",
 * "show_interval_after_background"} (seconds; -1 shows it in the foreground too).
 */
public class PullRecord {

    public int count;
    public long ruleId;
    public int allowReUse;
    public int showIntervalAfterBackground;
    private final long requestTime;

    public PullRecord(JSONObject json, long requestTime) {
        this.count = json.optInt("count");
        this.ruleId = json.optLong("rule_id");
        this.allowReUse = json.optInt("allow_reuse");
        // A missing key gives -1; the other missing numbers read as 0.
        this.showIntervalAfterBackground = json.optInt("show_interval_after_background", -1);
        // A stored "request_time" wins over the argument, so a record rebuilt from toJson keeps
        // its first request time.
        this.requestTime = json.optLong("request_time", requestTime);
    }

    public long getRequestTime() {
        return requestTime;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("count", count).put("rule_id", ruleId).put("allow_reuse", allowReUse)
                    .put("show_interval_after_background", showIntervalAfterBackground).put("request_time", requestTime);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
