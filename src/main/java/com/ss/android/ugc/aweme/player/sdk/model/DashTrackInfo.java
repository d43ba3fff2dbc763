package com.ss.android.ugc.aweme.player.sdk.model;

/** One stream of a dash video as the bitrate selection sees it: its bitrates, resolution, quality and the audio played with it. */
public class DashTrackInfo {
    /** The bitrate selected on: the video's, or video plus audio in the separate-bitrate mode. */
    public int bitrate;
    public IResolution resolution;
    public int separateVideoBitrate;
    public int separateAudioBitrate;
    public int videoBitrate;
    public String videoFileId;
    public String quality;
    public String videoDesc;
    public int videoType;
    public int audioBitrate;
    public String audioFileId;
    public int audioInfoId;
    public boolean isVideo;
    /** The resolution's p-value (e.g. 720), 0 when unknown. */
    public int resolutionValue;
    public int videoTrackIndex;
    public int audioTrackIndex;
    public String trackExtra;

    @Override
    public String toString() {
        return "DashTrackInfo{bitrate=" + bitrate + ", resolution=" + resolution + ", videoFileId=" + videoFileId
                + ", audioFileId=" + audioFileId + ", isVideo=" + isVideo + "}";
    }
}
