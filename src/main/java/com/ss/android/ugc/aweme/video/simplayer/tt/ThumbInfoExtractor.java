/*
 * Pulls the VideoThumbInfo out of a ThumbHolder, returning null when the holder or its info is
 * null.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.video.simplayer.ThumbHolder;
import com.ss.ttvideoengine.model.VideoThumbInfo;

public class ThumbInfoExtractor {
    public static VideoThumbInfo extractThumbInfo(ThumbHolder holder) {
        MethodCollector.i(39770);
        VideoThumbInfo videoThumbInfo = null;
        if (!(holder == null || holder.getThumbInfo() == null)) {
            // The cast throws ClassCastException if a holder returns any other type.
            videoThumbInfo = (VideoThumbInfo) holder.getThumbInfo();
        }
        MethodCollector.o(39770);
        return videoThumbInfo;
    }
}
