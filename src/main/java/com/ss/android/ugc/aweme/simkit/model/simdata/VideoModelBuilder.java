/*
 * Holds a video model and writes it into its SimData on done; done with no model set clears the
 * data's model to null, so the data falls back to its urls.
 */
package com.ss.android.ugc.aweme.simkit.model.simdata;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo;

/** Sets the video model that a SimData plays. */
public class VideoModelBuilder {
    private final SimData data;
    private MediaInfo mediaInfo;

    VideoModelBuilder(SimData data) {
        this.data = data;
    }

    public VideoModelBuilder mediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        return this;
    }

    public SimData done() {
        data.setMediaInfo(mediaInfo);
        return data;
    }
}
