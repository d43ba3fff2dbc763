package com.ss.android.ugc.playerkit.session;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** One play of a source: its play session id, when it began, and the model it plays where known. */
public class Session {
    public final String sourceId;
    public final String playSessionId;
    public final long startTime;
    public volatile MediaModel2 urlModel;

    Session(String sourceId, String playSessionId, long startTime) {
        this.sourceId = sourceId;
        this.playSessionId = playSessionId;
        this.startTime = startTime;
    }
}
