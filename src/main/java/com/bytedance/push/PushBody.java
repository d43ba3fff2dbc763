package com.bytedance.push;

import org.json.JSONObject;

/**
 * One push as the server sends it: id, rule id, the url it opens, title and text, the
 * notification group, whether the notification shows its time, and the extra string handed to
 * the opened page.
 */
public class PushBody {
    /** Message id. */
    public final long b;
    /** Rule id of the campaign. */
    public final long c;
    /** Notification group. */
    public final String d;
    /** Whether the notification shows its time. */
    public final boolean e_3;
    /** Extra string for the opened page. */
    public final String h;
    /** Text. */
    public final String l;
    /** Title. */
    public final String m;
    /** The url that a click opens. */
    public final String p;

    public PushBody(JSONObject json) {
        b = json.optLong("id");
        c = json.optLong("rule_id");
        d = json.optString("group_id", null);
        e_3 = json.optBoolean("show_when");
        h = json.optString("extra_str", null);
        l = json.optString("text", null);
        m = json.optString("title", null);
        p = json.optString("open_url", null);
    }
}
