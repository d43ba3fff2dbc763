package com.ss.android.ugc.playerkit.videoview.urlselector;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** The urls a url hook chooses from, with the model and cache key they belong to. */
public class UrlCandidates {
    private final MediaModel2 model;
    private final String key;
    private final String[] urls;

    public UrlCandidates(MediaModel2 model, String key, String[] urls) {
        this.model = model;
        this.key = key;
        this.urls = urls == null ? new String[0] : urls;
    }

    public MediaModel2 getModel() {
        return model;
    }

    public String getKey() {
        return key;
    }

    public String[] getUrls() {
        return urls;
    }
}
