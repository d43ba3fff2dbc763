package com.ss.android.ugc.playerkit.model;

/** One request to play a source: its key, source id and url. */
public class PlayerRequest {
    private final String key;
    private final String sourceId;
    private final String playUrl;
    public String playScene;
    public String playTag;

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

    /** A number that differs between sources, to tell when the source played changes. */
    public long getSourceTag() {
        return sourceId == null ? 0 : sourceId.hashCode();
    }

    /** The scene and tag the request was made in; null where the caller named none. */
    public String getPlayScene() {
        return playScene;
    }

    public String getPlayTag() {
        return playTag;
    }
}
