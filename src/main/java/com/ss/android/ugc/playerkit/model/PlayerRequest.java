package com.ss.android.ugc.playerkit.model;

/** One request to play a source: its key, source id and url. */
public class PlayerRequest {
    private final String key;
    private final String sourceId;
    private final String playUrl;

    public PlayerRequest(String key, String sourceId, String playUrl) {
        this.key = key;
        this.sourceId = sourceId;
        this.playUrl = playUrl;
    }

    public String getKey() {
        return key;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
