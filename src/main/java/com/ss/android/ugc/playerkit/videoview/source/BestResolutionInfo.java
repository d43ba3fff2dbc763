package com.ss.android.ugc.playerkit.videoview.source;

import com.ss.android.ugc.aweme.player.sdk.model.IResolution;

/** The resolution chosen for a play, and the bitrate it stands for. */
public class BestResolutionInfo {
    public IResolution resolution = IResolution.Undefine;
    public int bitrate;
    public String quality;
    public String videoFileId;
    public int videoBitrate;
    /** The video's codec index (0 h264, 1 bytevc1, 2 bytevc2). */
    public int videoCodec;
    public int audioBitrate;
    public String audioFileId;
    public int audioInfoId;

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }
}
