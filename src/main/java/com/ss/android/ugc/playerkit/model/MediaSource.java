package com.ss.android.ugc.playerkit.model;

import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;

/**
 * What the engine is given to play: a video model or a path, the bitrate picked for it, and the
 * network and buffer limits of the play.
 */
public class MediaSource {
    public IVideoModel2 videoModel;
    public IVideoModel2 model;
    public String path;
    public boolean pathReady;
    public boolean looping;
    public BitrateSelection bitrateSelection;
    public int networkTimeout;
    public int readTimeout;
    public int openTimeout;
    public int preloadSize;
    public int preloadDuration;
    public int cacheSize;
    public int cacheDuration;
    public int retryCount;
    public int retryInterval;
    public int startBufferSize;
    public int dashMinBuffer;
    public int dashMaxBuffer;
}
