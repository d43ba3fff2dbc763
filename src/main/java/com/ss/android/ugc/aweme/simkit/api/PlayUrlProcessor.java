package com.ss.android.ugc.aweme.simkit.api;

/** The host's hook on the urls of its play api: adds the params the api wants. */
public interface PlayUrlProcessor {
    String addParams(String url);
}
