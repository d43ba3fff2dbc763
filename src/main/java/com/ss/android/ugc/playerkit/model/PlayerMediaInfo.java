package com.ss.android.ugc.playerkit.model;

import java.util.HashMap;
import java.util.Map;

/** What the player reports of the media it renders. */
public class PlayerMediaInfo {
    private final Map<String, Object> extras = new HashMap<>();
    private String playUrl;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private boolean playing;
    private long videoPlayedDuration;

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

    public Map<String, Object> getExtras() {
        return extras;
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
