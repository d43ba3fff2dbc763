package com.ss.android.ugc.playerkit.model;

import java.util.HashMap;
import java.util.Map;

/** What the player reports of the media it renders. */
public class PlayerMediaInfo {
    private final HashMap<String, Object> extras = new HashMap<>();
    private String playUrl;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private boolean playing;
    private long videoPlayedDuration;
    /** The engine's times of the play's steps (prepare, dns, first frame...), by name. */
    private final Map<String, Object> playTimeMap = new HashMap<>();
    /** The url and model types, the play mode (2: pre-rendered) and render state (1: rendered) as told; -1 where not. */
    public int urlType = -1;
    public int modelType = -1;
    public int playMode = -1;
    public int renderState = -1;

    public PlayerMediaInfo(String playUrl, long duration, int videoWidth, int videoHeight, boolean playing) {
        this.playUrl = playUrl;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.playing = playing;
    }

    /** How long (ms) the video was played. */
    public long getVideoPlayedDuration() {
        return videoPlayedDuration;
    }

    public void setVideoPlayedDuration(long videoPlayedDuration) {
        this.videoPlayedDuration = videoPlayedDuration;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public Map<String, Object> getPlayTimeMap() {
        return playTimeMap;
    }

    public int getUrlType() {
        return urlType;
    }

    public int getModelType() {
        return modelType;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getRenderState() {
        return renderState;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isPlaying() {
        return playing;
    }
}
