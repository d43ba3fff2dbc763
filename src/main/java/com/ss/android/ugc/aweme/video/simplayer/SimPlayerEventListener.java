package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.control.ResolutionMapper;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType;
import com.ss.android.ugc.aweme.video.simplayer.metrics.PlayerMetrics;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.ttvideoengine.Resolution;

import com.ss.android.ugc.aweme.player.sdk.api.PlaybackRange;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.playerkit.CodecUtils;
import com.ss.android.ugc.playerkit.model.DownloadInfo2;

import java.util.List;

import org.json.JSONObject;

/**
 * A sim player's renderer: takes its player's events and hands them to the player's callback,
 * drives the player's prepare and release, and tells what is playing (from the callback's kept
 * state and the player's prepare data).
 */
public class SimPlayerEventListener implements PlayerContainer.Player, EventListener {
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

    @Override
    public long getPlayBitrate() {
        return getBitrate();
    }

    /** The length the player told, else the prepare data's. */
    @Override
    public long getDuration() {
        KeepState state = state();
        PlayData data = simPlayer.prepareData;
        if (state != null && state.getDuration() > 0) {
            return state.getDuration();
        }
        return data == null ? 0 : data.duration;
    }

    @Override
    public int getDecoderType() {
        return getDecodeType();
    }

    /** Decode types 4 and 6 decode in software. */
    @Override
    public String getDecoderName() {
        int type = getDecodeType();
        return type == 4 || type == 6 ? "software" : "hardware";
    }

    @Override
    public int getRenderType() {
        PlayData data = simPlayer.prepareData;
        return data == null ? 0 : data.renderType;
    }

    @Override
    public int getPlatform() {
        return getPlayerType().ordinal();
    }

    /** Whether the picture is scaled up by super resolution (an SR factor above 1). */
    @Override
    public boolean isSuperResolution() {
        Float factor = player.query(PlayerCommand.DefaultValueCommand.SuperResolutionTypeCommand.INSTANCE);
        return factor != null && factor > 1f;
    }

    @Override
    public String getPlayUrl() {
        return getUrl();
    }

    /** A sim player plays on the TT engine. */
    @Override
    public PlayerType getPlayerType() {
        return PlayerType.TTPlayer;
    }

    /** The kit's model of the source played (any source where none is named), or null. */
    @Override
    public MediaModel2 getVideoModel(String sourceId) {
        PlayData data = simPlayer.prepareData;
        return data == null || (sourceId != null && !sourceId.equals(data.sourceId)) ? null : data.mediaModel;
    }

    @Override
    public PlayerMetrics getMetrics(String sourceId) {
        PlayerMetrics metrics = new PlayerMetrics();
        metrics.videoWidth = getWidth();
        metrics.videoHeight = getHeight();
        return metrics;
    }

    @Override
    public long getPlayPosition() {
        KeepState state = state();
        return state == null ? 0 : state.getPosition();
    }

    @Override
    public long getPlayedDuration() {
        Long played = player.query(PlayerCommand.DefaultValueCommand.TotalPlayTimeCommand.INSTANCE);
        return played == null ? -1 : played;
    }

    /** The player core asks the engine for no float options, so none is told. */
    @Override
    public float getFloatValue(int key) {
        return 0f;
    }

    /** The player core keeps its stats to itself (PlaybackMetricsCollector). */
    @Override
    public IPlayer.PlayerStats getStats() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        KeepState state = state();
        return state != null && state.isPlaying();
    }

    @Override
    public int getBufferingCount() {
        KeepState state = state();
        return state == null ? 0 : state.getBufferingCount();
    }

    /** What the preloader downloaded of the model played, or null without one. */
    @Override
    public List<DownloadInfo2> getDownloadInfos() {
        MediaModel2 model = getVideoModel(null);
        return model == null ? null : IVideoPreloadManager.getInstance().getDownloadInfos(model);
    }

    @Override
    public <T> T query(PlayerCommand<T> command) {
        return player.query(command);
    }

    @Override
    public int getCodecType() {
        PlayData data = simPlayer.prepareData;
        return data == null ? -1 : data.codecType;
    }

    @Override
    public String getVideoCodecName() {
        int type = getCodecType();
        return type < 0 ? "" : CodecUtils.indexToCodecName(type);
    }

    @Override
    public int getPlayerStatus() {
        KeepState state = state();
        return state == null || !state.isStarted() ? 0 : state.isPlaying() ? 2 : 1;
    }

    /** The player core's load control waits for 200 ms of a preloaded video and 1000 ms of another. */
    @Override
    public long getInteractionBuffer(PlayerType type, boolean seeking, boolean playing, boolean preloaded) {
        return preloaded ? 200 : 1000;
    }

    @Override
    public String getPlayerVersion() {
        return getPlayerType().toString();
    }

    /** From where the play started to where it is. */
    @Override
    public PlaybackRange getPlaybackRange(String sourceId) {
        PlaybackRange range = new PlaybackRange();
        PlayData data = simPlayer.prepareData;
        range.setStartTime(data == null ? 0 : data.startTime);
        range.setEndTime(getPlayPosition());
        return range;
    }
}
