package com.ss.android.ugc.aweme.video.simplayer;

import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.playerkit.model.PlayData;

/** A player of the kit as its controller, strategies and tasks see it: its controls, what it is playing, and its callback. */
public interface PlayerContainer {

    /** What the player is playing now. */
    PlayerInfo getPlayInfo();

    /** The source to play next (its prepare data). */
    void setPlayData(PlayData playData);

    void setSurface(Surface surface);

    void prepare();

    /** Starts or resumes playing. */
    void start2();

    void pause();

    void setSpeed(float speed);

    void setVolume(float volume);

    /** Told of the player's events ("prepared", "playing", "progress", ...). */
    void setEventListener(EventListener listener);

    /** The player's answer to a command, or the command's default. */
    <T> T query(PlayerCommand<T> command);

    /** Plays a config's video model: prepared, and started when the config plays by itself. */
    void setVideoModel(com.ss.android.ugc.aweme.video.VideoPlayerConfig model);

    /** Lets go of the source and the player. */
    void release();

    /** The video a player is playing and how. */
    interface PlayerInfo {
        int getWidth();

        int getHeight();

        IResolution getResolution();

        String getUrl();

        int getBitrate();

        float getPlaybackSpeed();

        boolean isLooping();

        float getFps();

        /** How it is decoded: 4 and 6 are software decoding. */
        int getDecodeType();

        long getPlayBitrate();

        /** The video's length in ms. */
        long getDuration();

        int getDecoderType();

        String getDecoderName();

        int getRenderType();

        int getPlatform();

        boolean isSuperResolution();

        String getPlayUrl();

        com.ss.android.ugc.aweme.simkit.config.builder.PlayerType getPlayerType();

        /** The kit's model of the source played, or null when it plays without one. */
        com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2 getVideoModel(String sourceId);

        com.ss.android.ugc.aweme.video.simplayer.metrics.PlayerMetrics getMetrics(String sourceId);

        /** Where the play is, in ms. */
        long getPlayPosition();

        /** How long it has played, in ms. */
        long getPlayedDuration();

        /** One of the engine's float options by key (11: why SR failed, 12: the average quality score). */
        float getFloatValue(int key);

        /** The play's stats, or null when the player keeps none. */
        com.ss.android.ugc.aweme.player.sdk.api.IPlayer.PlayerStats getStats();

        boolean isPlaying();

        /** How many times the play stalled. */
        int getBufferingCount();

        /** What the media loader downloaded of the video, or null. */
        java.util.List<com.ss.android.ugc.playerkit.model.DownloadInfo2> getDownloadInfos();

        /** The player's answer to a command, or the command's default. */
        <T> T query(PlayerCommand<T> command);

        /** The codec index of the video (CodecUtils), and its name. */
        int getCodecType();

        String getVideoCodecName();

        /** 0 before the play started, 1 started but not playing (paused or stalled), 2 playing. */
        int getPlayerStatus();

        /** How much (ms) must be buffered before a stalled play goes on, for a play as told. */
        long getInteractionBuffer(com.ss.android.ugc.aweme.simkit.config.builder.PlayerType type, boolean seeking,
                boolean playing, boolean preloaded);

        String getPlayerVersion();

        /** The part of the video the play went through. */
        com.ss.android.ugc.aweme.player.sdk.api.PlaybackRange getPlaybackRange(String sourceId);
    }

    /** The player a playback runs on, as the kit's reports read it (both PlaybackReporters read a PlayerInfo). */
    interface Player extends PlayerInfo {
    }

    /** Sets the player's options. */
    interface ConfigSetter {
        void setOptions(android.os.Bundle options);
    }

    /** Told when the player has finished. */
    interface PlayerCallback {
        void onFinish();
    }
}
