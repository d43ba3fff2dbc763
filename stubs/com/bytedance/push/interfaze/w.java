// Stand-in for the push SDK's click listener (com.bytedance.push.interfaze.w; outside code, no registry serves it): opens
// a clicked message and answers the event extra to report.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface w {
    JSONObject a(Context context, int from, PushBody body);
}
