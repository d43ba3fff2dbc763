/*
 * An ApmDataItem for trace data that reports the category "tracing", its session id and a false
 * isAsync, and returns its JSON payload as given. Whether it uploads depends on the event name and
 * on sampling, not on the JSON passed to shouldUpload.
 */
package com.bytedance.trace.json;

import org.json.JSONObject;

import com.bytedance.apm.config.TraceConfig;
import com.bytedance.apm.data.ApmDataItem;

public class TracingEvent implements ApmDataItem {
    private final JSONObject data;
    private final String eventName;
    private final boolean sampled;
    private final String sessionId;

    @Override
    public boolean isAsync() {
        return false;
    }

    public TracingEvent(JSONObject data, String eventName, boolean sampled, String sessionId) {
        this.data = data;
        this.eventName = eventName;
        this.sampled = sampled;
        this.sessionId = sessionId;
    }

    @Override
    public JSONObject getData() {
        return this.data;
    }

    @Override
    public boolean shouldUpload(JSONObject json) {
        // App launch traces ignore the sampled flag and follow only the "start_trace" switch in
        // TraceConfig.
        if ("app_launch_trace".equals(this.eventName)) {
            return TraceConfig.isEnabled("start_trace");
        }
        // For any other event, a sample state of 0 blocks upload and any other value allows it.
        return CommandHandler.getInstance().getSampleState(this.sampled, this.eventName) != 0;
    }

    @Override
    public String getCategory() {
        return "tracing";
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }
}
