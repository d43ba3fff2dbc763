package com.ss.android.ugc.aweme.player.sdk.model;

/** A video model the engine plays: its source id and length. */
public interface IVideoModel2 {
    String getSourceId();

    long getDuration();

    /** The engine's own model object this wraps. */
    Object getVideoModel();
}
