package com.ss.android.ugc.aweme.player.sdk.model;

/** A video model the engine plays: its source id and length. */
public interface IVideoModel2 {
    /** The id of the video (the engine's). */
    String getVideoId();

    /** Its length in seconds. */
    int getDurationSec();

    default String getSourceId() {
        return getVideoId();
    }

    default long getDuration() {
        return getDurationSec();
    }

    /** The resolution and quality of the stream of a track, (Undefine, "") when none matches. */
    android.util.Pair<IResolution, String> findResolution(com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack track);

    /** The stream to play at (or nearest below) a resolution, with its audio. */
    com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo findBestResolution(IResolution resolution);

    /** The file id of the audio played with a track ("" without one). */
    String getAudioFileId(com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack track, boolean useOldDashStr);

    /** Its streams as the bitrate selection sees them. */
    java.util.List<DashTrackInfo> getBitrateAndResolutionList(com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2 model);

    /** The engine's own model object this wraps. */
    Object getVideoModel();
}
