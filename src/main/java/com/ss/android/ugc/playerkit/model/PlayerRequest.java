package com.ss.android.ugc.playerkit.model;

/** One request to play a source: its key, source id and url. */
public class PlayerRequest {
    private final String key;
    private final String sourceId;
    private final String playUrl;
    public String playScene;
    public String playTag;
    /** The network level, url type and first session type the play was asked under; -1 where not told. */
    public int networkLevel = -1;
    public int urlType = -1;
    public int firstSessionType = -1;
    /** The engine's state when the first frame showed, and why hardware decoding failed (null: it did not). */
    public int engineState = -1;
    public String hwFailedReason;
    /** What the preloader had of the video, where told. */
    public String preloadInfo;
    /** Whether the play had a surface to show on, and whether it fell back to another codec. */
    public boolean hadDisplay;
    public boolean codecFallback;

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

    public int getUrlType() {
        return urlType;
    }

    public int getFirstSessionType() {
        return firstSessionType;
    }

    public int getEngineState() {
        return engineState;
    }

    public String getHwFailedReason() {
        return hwFailedReason;
    }

    public String getPreloadInfo() {
        return preloadInfo;
    }

    public boolean hadDisplay() {
        return hadDisplay;
    }

    public boolean isCodecFallback() {
        return codecFallback;
    }
}
