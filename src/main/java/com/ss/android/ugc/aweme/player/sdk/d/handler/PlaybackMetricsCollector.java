package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.os.SystemClock;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.PlayerLog;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.aweme.player.sdk.control.VideoModelImpl;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.metrics.IMediaMetrics;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

/**
 * Gathers first-frame timings and engine option snapshots into one PlayerStats object.
 * getPlaybackInfo returns that same instance every time, so a caller's reference reflects later
 * updates.
 */
public class PlaybackMetricsCollector extends MainThreadPlayerListener implements EngineContext.PlayerObserver {
    private final IPlayer.PlayerStats info = new IPlayer.PlayerStats();
    private long pendingStartTime;
    private IMediaMetrics metrics;
    private long firstWaitDuration;
    private long secondWaitDuration;
    private long lastEventTime;
    /**
     * Stays -1 until a lifecycle call sets it. onPlayerCreated sets 1 or 2, and
     * onAfterEnsurePlayer sets 0.
     */
    private int state = -1;
    private boolean hasCookieToken = false;

    /**
     * Constructor for PlaybackMetricsCollector.
     *
     * @param player The EngineContext that the PlaybackMetricsCollector is associated with.
     */
    public PlaybackMetricsCollector(EngineContext player) {
        super(player);
        MethodCollector.i(39920);
        MethodCollector.o(39920);
    }

    /**
     * Records the video model associated with the player.
     *
     * @param model The [VideoModel] to be recorded.
     * @return Always false.
     */
    private boolean recordVideoModel(VideoModel model) {
        // Replaced by each newly fetched model. The false result is handed back as this listener's
        // answer.
        info.videoModel = new VideoModelImpl(model);
        return false;
    }

    /**
     * Determines whether engine option 199 is 1 or texture super resolution is enabled.
     *
     * @return True if either holds, false otherwise.
     */
    private boolean isHardwareDecodeEnabled() {
        final PlayerEngine engine = player.getEngine();
        if (engine == null) return false;

        // Either condition counts as enabled. Without an engine, the result is false.
        boolean enabled = engine.getIntOption(199) == 1;
        final boolean texture = SuperResolutionStrategy.isTextureSrEnabled(engine);
        return enabled || texture;
    }

    /**
     * Called when a player is created.
     * Sets the state to 1
     */
    @Override
    public void onPlayerCreated() {
        // Set the initial state to 1
        state = 1;

        // If int option 51 is positive, set the state to 2
        if (player.getIntOptions().get(51, 0) > 0) {
            // A positive value in option 51 raises the state from 1 to 2.
            state = 2;
        }

        // Record the elapsed real-time stamp
        lastEventTime = SystemClock.elapsedRealtime();
    }

    /**
     * Prepare before playing the player, this method reads whether a cookie token is set.
     * @param params the initialization parameters for the player
     */
    @Override
    public void onPrepareBeforePlay(Map<String, Object> params) {
        MethodCollector.i(40015);
        // Check whether the cookie token is set
        hasCookieToken = params.get("set_cookie_token") == null ? false : (boolean) params.get("set_cookie_token");
        MethodCollector.o(40015);
    }

    /**
     * Prepare with config for the player; nothing is done here.
     * @param params the initialization parameters for the player
     */
    @Override
    public void onPrepareWithConfig(Map<String, Object> params) {

    }

    /**
     * Called after ensuring the player is ready to play,
     * this method sets the state to 0 and registers listeners on the engine.
     */
    @Override
    public void onAfterEnsurePlayer() {
        // Start the method trace
        MethodCollector.i(39937);

        // Set the state to 0
        state = 0;

        // Get the engine
        final PlayerEngine playerEngine = player.getEngine();
        // Without an engine, the state is still set to 0 but no listeners are registered.
        if (playerEngine == null) {
            // End the method trace
            MethodCollector.o(39937);
            return;
        }

        // Add a video model listener to the engine
        playerEngine.addVideoInfoListener(model -> recordVideoModel(model));
        playerEngine.addVideoEngineCallback(new VideoEngineCallback() {
            @Override
            public void onRenderStart(TTVideoEngine videoEngine) {
                if (playerEngine != null) {
                    info.intOption43 = playerEngine.getIntOption(43);
                    info.intOption45 = playerEngine.getIntOption(45);
                    info.intOption47 = playerEngine.getIntOption(47);
                    info.intOption371 = playerEngine.getIntOption(371);
                    info.hardwareDecodeEnabled = isHardwareDecodeEnabled() ? 1 : 0;
                    // The state is copied at render start. Later changes appear only after the
                    // next render start.
                    info.state = state;
                    info.intOption667 = playerEngine.getIntOption(667);

                    // If either 45 or 43 is negative, both are replaced together, from 46 and 44,
                    // so the pair always comes from one source.
                    if (info.intOption45 < 0 || info.intOption43 < 0) {
                        info.intOption45 = playerEngine.getIntOption(46);
                        info.intOption43 = playerEngine.getIntOption(44);
                    }

                    if (playerEngine.getLogger() != null) {
                        info.traceId = playerEngine.getLogger().getTraceID();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(TTVideoEngine mediaPlayer, int width, int height) {
                if (PlayerLog.enabled) {
                    PlayerLog.log("TTPlayer", "EngineVideoInfoHelper: onVideoSizeChanged(): " + mediaPlayer + " -> " + width + "X" + height);
                }
                info.width = width;
                info.height = height;
            }
        });

        // End the method trace
        MethodCollector.o(39937);
    }

    /**
     * Calculates the time from the pending start time to now and from the pending start time
     * to the last event time, then resets the pending start time and the last event time to 0.
     */
    @Override
    public void onRenderStart2() {
        MethodCollector.i(39999);
        firstWaitDuration = 0;
        // Computed only once per onError, since pendingStartTime is cleared afterwards. Later
        // render starts set firstWaitDuration to 0 and keep the old secondWaitDuration. Example:
        // error at 10,000 ms, last event at 10,200, render at 10,450 gives first 450 and second
        // 200.
        if (pendingStartTime != 0) {
            long now = SystemClock.elapsedRealtime();
            firstWaitDuration = now - pendingStartTime;
            secondWaitDuration = lastEventTime - pendingStartTime;
            pendingStartTime = 0;
            lastEventTime = 0;
        }
        MethodCollector.o(39999);
    }

    /**
     * Stores the pending start time, caches the metrics from the engine and reads
     * long option 315 from the engine.
     */
    @Override
    public void onError() {
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) return;

        // Marks the start point for onRenderStart2. The metrics cached here are used instead of
        // fresh ones in getPlaybackInfo.
        pendingStartTime = SystemClock.elapsedRealtime();
        this.metrics = engine.getMetrics(0);
        info.longOption315 = engine.getLongOption(315);
    }

    /**
     * Gets the current playback information.
     *
     * @return The current playback information.
     */
    public IPlayer.PlayerStats getPlaybackInfo() {
        final TTVideoEngine engine = player.getEngine();
        //If the engine is available,
        if (engine != null) {
            IPlayer.FfrMetrics ffrMetrics;
            //Try to get metrics from the metrics cache
            IMediaMetrics metrics = this.metrics;
            //If the metrics cache is empty then get metrics from the engine
            if (metrics == null) {
                metrics = engine.getMetrics(0);
            }
            //If metrics are not null,
            if (metrics != null) {
                //Get the wait durations
                ffrMetrics = new IPlayer.FfrMetrics();
                ffrMetrics.firstWaitDuration = firstWaitDuration;
                ffrMetrics.secondWaitDuration = secondWaitDuration;
                //Get the metrics
                ffrMetrics.readHeadDuration = metrics.popMetricLong("ffr_read_head_duration");
                ffrMetrics.readFirstDataDuration = metrics.popMetricLong("ffr_read_first_data_duration");
                ffrMetrics.decodeDuration = metrics.popMetricLong("ffr_decode_duration");
                ffrMetrics.renderDuration = metrics.popMetricLong("ffr_render_duration");
                ffrMetrics.playbackBufferingDuration = metrics.popMetricLong("ffr_playback_buffering_duration");
                ffrMetrics.prenderDuration = metrics.popMetricLong("ffr_prender_duration");
                //Set the player stats
                info.ffrMetrics = ffrMetrics;
            }
        }
        // Updated even when there is no engine. In that case the other fields keep their earlier
        // values.
        info.cookieTokenSet = hasCookieToken;
        return info;
    }

    public int getState() {
        return state;
    }
}
