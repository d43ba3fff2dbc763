/*
 * Contract for asking whether checking is on and whether a url is cached.
 */
package com.ss.android.ugc.aweme.video.preload.api;

public interface PreloadChecker {
    boolean isEnabled();

    boolean isCached(String url);
}
