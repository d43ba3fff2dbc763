package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

/** A task's own downloader settings; set on a task, they go over the global ones for it. */
public class TaskConfig {
    private final JSONObject values;

    public TaskConfig(JSONObject values) {
        this.values = values;
    }

    public JSONObject getValues() {
        return values;
    }
}
