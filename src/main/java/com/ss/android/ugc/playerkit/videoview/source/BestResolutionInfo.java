package com.ss.android.ugc.playerkit.videoview.source;

import com.ss.android.ugc.aweme.player.sdk.model.IResolution;

/** The resolution chosen for a play, and the bitrate it stands for. */
public class BestResolutionInfo {
    public IResolution resolution = IResolution.Undefine;
    public int bitrate;
}
