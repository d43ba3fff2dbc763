package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

/** Hears a task's JSON events with its tag. */
public interface JsonListener {
    void onJson(JSONObject json);

    String getTag();
}
