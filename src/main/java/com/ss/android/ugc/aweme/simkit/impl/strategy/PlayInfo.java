/*
 * Immutable snapshot of one play request: the video, a preload flag and an int position, carried
 * to other strategies inside PlayStateEvent.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import com.ss.android.ugc.aweme.simkit.api.PlaySource;

public class PlayInfo {

    private final PlaySource video;
    private final boolean preload;
    private final int position;

    public PlayInfo(PlaySource video, boolean preload, int pos) {
        this.video = video;
        this.preload = preload;
        this.position = pos;
    }

    public PlaySource getVideo() {
        return video;
    }

    public boolean isPreload() {
        return preload;
    }

    public int getPosition() {
        return position;
    }
}
