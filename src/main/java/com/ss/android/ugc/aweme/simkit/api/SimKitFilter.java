/*
 * Decides whether a media model or a url is filtered out; both checks default to false, filtering
 * nothing.
 */
package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

public interface SimKitFilter {

    default boolean shouldFilter(MediaModel2 model) {
        return false;
    }

    default boolean shouldFilterUrl(String url) {
        return false;
    }
}
