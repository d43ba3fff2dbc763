package com.ss.android.ugc.aweme.player.sdk.player;

import android.os.Handler;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallbackHub;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

/**
 * One player of the kit: an engine of a type that plays one video's data on a player thread.
 * The video's codec and size are those of the data it plays; a started player is ready until it
 * fails or is released.
 */
public class BasePlayer {

    /** Told of the player's events. */
    public interface EventCallback {
    }

    /** Told of the player's state changes. */
    public interface StateCallback {
    }

    protected final PlayerConfig.Type type;
    protected final PlayerThread thread;
    protected volatile PlayData playData;
    protected final EventCallback eventCallback;
    protected final PlayerCallbackHub callbackHub;
    protected final StateCallback stateCallback;

    private volatile boolean ready;
    private volatile boolean error;
    private volatile boolean released;
    private volatile float volume = 1f;
    private PlayerControl control;

    public BasePlayer(PlayerConfig.Type type, PlayerThread thread, PlayData playData,
            EventCallback eventCallback, PlayerCallbackHub callbackHub, StateCallback stateCallback) {
        this.type = type;
        this.thread = thread;
        this.playData = playData;
        this.eventCallback = eventCallback;
        this.callbackHub = callbackHub;
        this.stateCallback = stateCallback;
    }

    public PlayerConfig.Type getType() {
        return type;
    }

    public PlayData getPlayData() {
        return playData;
    }

    /** The codec of the video played: 0 H.264, 1 ByteVC1, 2 ByteVC2; -1 with no data. */
    public int getCodecType() {
        PlayData data = playData;
        return data == null ? -1 : data.codecType;
    }

    public int getVideoWidth() {
        PlayData data = playData;
        return data == null ? 0 : data.width;
    }

    public int getVideoHeight() {
        PlayData data = playData;
        return data == null ? 0 : data.height;
    }

    public boolean canSeek() {
        return false;
    }

    /** Starts playing: the player is ready from now on. */
    public void onStart() {
        ready = true;
    }

    /** The engine failed: the player is no longer ready. */
    public void onError() {
        error = true;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isError() {
        return error;
    }

    public boolean isReleased() {
        return released;
    }

    /** The player's controls, on its thread; made at first use. */
    public synchronized PlayerControl control() {
        if (control == null) {
            control = new PlayerImpl(type, new PlayerPreRenderConfig(), () -> new Handler(thread.getLooper()));
        }
        return control;
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
        control().setVolume(left, right);
    }

    public float getVolume() {
        return volume;
    }

    public void release() {
        released = true;
        ready = false;
        PlayerControl current;
        synchronized (this) {
            current = control;
        }
        if (current != null) {
            current.release();
        }
    }
}
