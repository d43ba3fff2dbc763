/*
 * Collects urls and a play-item key and writes them into its SimData on done; until then the data
 * is untouched.
 */
package com.ss.android.ugc.aweme.simkit.model.simdata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Sets the plain urls that a SimData plays, and the key of its play item. */
public class UrlBuilder {
    private final SimData data;
    private final List<String> urls = new ArrayList<>();
    private String playItemKey;

    UrlBuilder(SimData data) {
        this.data = data;
    }

    public UrlBuilder playItemKey(String playItemKey) {
        this.playItemKey = playItemKey;
        return this;
    }

    public UrlBuilder singleUrl(String url) {
        return urlList(Collections.singletonList(url));
    }

    /**
     * Replaces rather than appends, so singleUrl after urlList leaves one url; a null list throws
     * from addAll.
     */
    public UrlBuilder urlList(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public SimData done() {
        data.setUrls(urls, playItemKey);
        return data;
    }
}
