/*
 * Preload hook: receives a context, key and JSON params, supplies a url and key; event callback is
 * optional.
 */
package com.ss.android.ugc.aweme.video.preload.api;

import android.content.Context;

import org.json.JSONObject;

public interface PreloadListener {
    void onPreload(Context context, String key, JSONObject params);

    String getPreloadUrl();

    String getPreloadKey();

    default void onPreloadEvent(String type, String result) {
    }
}
