/*
 * A ThumbHolder that keeps the VideoThumbInfo it was built with, null included, and returns it as
 * a plain Object.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.ss.android.ugc.aweme.video.simplayer.ThumbHolder;
import com.ss.ttvideoengine.model.VideoThumbInfo;

public class ThumbInfoHolder implements ThumbHolder {
    private VideoThumbInfo thumbInfo;

    public ThumbInfoHolder(VideoThumbInfo videoThumbInfo) {
        this.thumbInfo = videoThumbInfo;
    }

    @Override
    public Object getThumbInfo() {
        return this.thumbInfo;
    }
}
