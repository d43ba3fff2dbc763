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
    /** The dash video track chosen, the audio played with it, and their track indices in the engine's model. */
    public com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack videoTrack;
    public com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate audio;
    /** Bytes cached of the chosen video and audio streams, when the selection tells them (else 0). */
    public int videoCacheSize;
    public int audioCacheSize;
    public int videoTrackIndex;
    public int audioTrackIndex;
    public String trackExtra;
    /** Whether the choice was made on the model's dash tracks (the new dash selection). */
    public boolean useNewDash;
    /** How the choice plays: super resolution, sharpening, decoder and buffers. */
    public boolean openSuperResolution;
    public int superResolutionLevel;
    public boolean openSharpen;
    public int sharpenLevel;
    public boolean useHardware;
    public int decodeMode = -1;
    public int minBuffer = -1;
    public int maxBuffer = -1;

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }
}
