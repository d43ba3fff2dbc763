package com.ss.android.ugc.aweme.player.sdk.api;

import org.json.JSONObject;

import java.util.Map;

/** The player's own preloader: fetches the start of a url ahead of playback. */
public interface PreloadStrategy {

    /** Told how a fetch ended. */
    interface Listener {
    }

    /** The headers to send with a request for url. */
    Map<String, String> getHeaders(String url);

    /** The host's OkHttp client for the media loader to fetch with; null to let it use its own. */
    default Object getOkHttpClient() {
        return null;
    }

    /** The domain to retry a url's host with; null for none. */
    default String getBackupDomain(String domain) {
        return null;
    }

    void release();

    void fetch(String url, Listener listener);

    void fetchWithHeaders(String url, Map<String, String> headers, Listener listener);

    void preloadWithParams(String url, Map<String, String> headers, JSONObject preParams, int priority, Listener listener);
}
