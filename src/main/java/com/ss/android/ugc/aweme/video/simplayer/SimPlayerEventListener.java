package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.control.ResolutionMapper;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.ttvideoengine.Resolution;

import org.json.JSONObject;

/**
 * A sim player's renderer: takes its player's events and hands them to the player's callback,
 * drives the player's prepare and release, and tells what is playing (from the callback's kept
 * state and the player's prepare data).
 */
public class SimPlayerEventListener implements PlayerContainer.PlayerInfo, EventListener {
    protected final PlayerControl player;
    protected final AbsSimPlayer simPlayer;
    protected final PlayerEventCallback callback;

    public SimPlayerEventListener(PlayerControl player, AbsSimPlayer simPlayer, PlayerEventCallback callback) {
        this.player = player;
        this.simPlayer = simPlayer;
        this.callback = callback;
        player.setEventListener(this);
    }

    @Override
    public void onEvent(String sourceId, String event, JSONObject params) {
        if (callback != null) {
            callback.onEvent(sourceId, event, params);
        }
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void releaseAsync() {
        player.release();
    }

    private KeepState state() {
        return callback instanceof KeepState ? (KeepState) callback : null;
    }

    @Override
    public int getWidth() {
        KeepState state = state();
        return state == null ? 0 : state.getWidth();
    }

    @Override
    public int getHeight() {
        KeepState state = state();
        return state == null ? 0 : state.getHeight();
    }

    @Override
    public IResolution getResolution() {
        return ResolutionMapper.INSTANCE.toIResolution(Resolution.Undefine);
    }

    @Override
    public String getUrl() {
        PlayData data = simPlayer.prepareData;
        return data == null ? null : data.uri;
    }

    @Override
    public int getBitrate() {
        Long bitrate = player.query(PlayerCommand.DefaultValueCommand.VideoBitrateCommand.INSTANCE);
        return bitrate == null ? 0 : bitrate.intValue();
    }

    @Override
    public float getPlaybackSpeed() {
        return simPlayer.speed;
    }

    @Override
    public boolean isLooping() {
        PlayData data = simPlayer.prepareData;
        return data != null && data.mediaSource != null && data.mediaSource.looping;
    }

    /** The stand-in engine tells no frame rate. */
    @Override
    public float getFps() {
        return 0f;
    }

    @Override
    public int getDecodeType() {
        PlayData data = simPlayer.prepareData;
        return data == null ? 0 : data.decodeType;
    }
}
