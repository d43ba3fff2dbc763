package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;

import org.json.JSONObject;

/**
 * Keeps what a sim player's events told last (the video's size, where it is, whether it plays), so
 * its state can be read without asking the player's thread; hands every event on to the listener
 * set on the player.
 */
public class KeepState implements PlayerEventCallback {
    private volatile EventListener listener;
    private volatile int width;
    private volatile int height;
    private volatile int position;
    private volatile int duration;
    private volatile boolean playing;
    private volatile boolean started;
    private volatile int bufferingCount;

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The last position told, in ms. */
    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** How many times the play stalled since it was set. */
    public int getBufferingCount() {
        return bufferingCount;
    }

    /** Whether the source played at all since it was set. */
    public boolean isStarted() {
        return started;
    }

    @Override
    public void onEvent(String sourceId, String event, JSONObject params) {
        switch (event) {
            case "video_size":
                width = params.optInt("width");
                height = params.optInt("height");
                break;
            case "playing":
                playing = true;
                started = true;
                break;
            case "paused":
            case "stopped":
            case "error":
                playing = false;
                break;
            case "progress":
                position = params.optInt("current");
                duration = params.optInt("duration");
                break;
            case "buffering_start":
                bufferingCount++;
                break;
            case "completion":
                playing = false;
                position = duration = params.optInt("duration", duration);
                break;
            case "release":
                playing = false;
                started = false;
                position = 0;
                duration = 0;
                width = 0;
                height = 0;
                bufferingCount = 0;
                break;
            default:
                break;
        }
        EventListener current = listener;
        if (current != null) {
            current.onEvent(sourceId, event, params);
        }
    }
}
