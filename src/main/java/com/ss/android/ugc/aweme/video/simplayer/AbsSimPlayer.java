package com.ss.android.ugc.aweme.video.simplayer;

import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.video.BaseVideoEngine;
import com.ss.android.ugc.aweme.video.VideoPlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;

/**
 * The base of the kit's sim players: plays prepare data on its player (a PlayerControl), through its
 * renderer, which hands the player's events to the kept state and on to the listener set. A video
 * model config is turned into prepare data by the engine's own builder; a model that gives none
 * plays nothing.
 */
public abstract class AbsSimPlayer implements PlayerContainer {
    protected final PlayerControl playerControl;
    protected final boolean lowMemoryMode;
    protected final SimPlayerOptions options;
    /** The player's state as its events told it; the renderer's callback. */
    protected final KeepState eventCallback = new KeepState();
    protected final ConfigSetterImpl mConfigSetter;
    protected volatile PlayData prepareData;
    protected volatile ThumbHolder thumbHolder;
    protected volatile float speed = 1f;
    private final SimPlayerEventListener renderer;

    protected AbsSimPlayer(PlayerControl playerControl, boolean lowMemoryMode, SimPlayerOptions options) {
        this.playerControl = playerControl;
        this.lowMemoryMode = lowMemoryMode;
        this.options = options;
        this.mConfigSetter = new ConfigSetterImpl(playerControl);
        this.renderer = createRenderer();
    }

    protected abstract boolean isAsyncEnabled();

    protected abstract boolean isCacheEnabled();

    protected abstract boolean isPreloadEnabled();

    protected abstract BaseVideoEngine createVideoEngine(boolean reusePlayer);

    public abstract ThumbHolder createThumbHolder(PlayerSource playerSource);

    /** The prepare data of a request, or null when its source has nothing to play. */
    protected abstract PlayData buildPrepareData(SimPlayRequest request);

    public abstract SimPlayerEventListener createRenderer();

    @Override
    public PlayerInfo getPlayInfo() {
        return getVideoInfoProvider();
    }

    public PlayerInfo getVideoInfoProvider() {
        return renderer;
    }

    public PlayerContainer.ConfigSetter getConfigSetter() {
        return mConfigSetter;
    }

    @Override
    public void setEventListener(EventListener listener) {
        eventCallback.setListener(listener);
    }

    /** A disabled player takes no data. */
    @Override
    public void setPlayData(PlayData playData) {
        if (options != null && !options.isEnabled()) {
            return;
        }
        if (playData != null) {
            playData.canPreload = isPreloadEnabled();
        }
        prepareData = playData;
        playerControl.setData(playData);
    }

    /** Plays the config's video model: prepared, and started when the config plays by itself. */
    @Override
    public void setVideoModel(VideoPlayerConfig model) {
        playConfig(model, model != null && model.isAutoPlay());
    }

    /** Prepares the config's video model, to be started later. */
    public void setVideoModelAsync(VideoPlayerConfig model) {
        playConfig(model, false);
    }

    private void playConfig(VideoPlayerConfig model, boolean start) {
        if (model == null || model.getVideoModel() == null) {
            return;
        }
        SimPlayRequest request = new SimPlayRequest(model.getVideoModel());
        request.setSurface(model.getSurface());
        request.setStartTime(model.getStartPosition());
        request.setPrepareOnly(!start);
        request.setPlayScene(model.getSceneName());
        PlayData data = buildPrepareData(request);
        if (data == null) {
            return;
        }
        if (data.mediaSource != null) {
            data.mediaSource.looping = model.getLooping();
        }
        thumbHolder = createThumbHolder(model.getVideoModel());
        setPlayData(data);
        if (model.getMuted()) {
            setVolume(0f);
        }
        if (data.autoPlay && data.playOnSetData) {
            // The player prepares and starts data that asks for it as it takes it.
            playerControl.updateProgress();
            return;
        }
        prepare();
        if (start) {
            start2();
        }
    }

    @Override
    public <T> T query(PlayerCommand<T> command) {
        return playerControl.query(command);
    }

    @Override
    public void prepare() {
        renderer.prepareAsync();
    }

    @Override
    public void start2() {
        playerControl.start();
        playerControl.updateProgress();
    }

    @Override
    public void pause() {
        playerControl.pause();
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        playerControl.setSpeed(speed);
    }

    @Override
    public void setVolume(float volume) {
        playerControl.setVolume(volume, volume);
    }

    @Override
    public void setSurface(Surface surface) {
        playerControl.setSurface(surface);
    }

    /** Sets the surface; the one shown before is let go when asked. */
    public void setSurface(Surface surface, boolean releaseSurface) {
        PlayData data = prepareData;
        Surface old = data == null ? null : data.surface;
        if (data != null) {
            data.surface = surface;
        }
        setSurface(surface);
        if (releaseSurface && old != null && old != surface) {
            old.release();
        }
    }

    @Override
    public void release() {
        renderer.releaseAsync();
        prepareData = null;
        thumbHolder = null;
    }
}
