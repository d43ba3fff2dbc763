/*
 * Holds the result of the URL hook chain: the chosen url and the hook that picked it, plus a
 * processed source and a software-decode flag set after construction.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import com.ss.android.ugc.playerkit.videoview.source.SelectedSource;

public class SelectOutput {

    public final String url;
    public final VideoUrlHook urlHook;
    public SelectedSource videoProcessedUrl = null;

    public boolean forceSoftwareDecode;//需要强制使用软解

    public SelectOutput(String url, VideoUrlHook urlHook) {
        this.url = url;
        this.urlHook = urlHook;
    }

    @Override
    public String toString() {
        // The hook is printed by getName(), and a null hook prints as "null".
        return "Output{" +
                "url='" + url + '\'' +
                ", urlHook=" + (urlHook == null ? "null" : urlHook.getName()) +
                ", videoProcessedUrl=" + videoProcessedUrl +
                ", forceSoftwareDecode=" + forceSoftwareDecode +
                '}';
    }
}
