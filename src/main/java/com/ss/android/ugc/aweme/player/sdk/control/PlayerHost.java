/*
 * Plays one source on a PlayerEngine that is created lazily, the first time setData or setPath is
 * called, and kept until release. Control calls run on the player thread. Each one reads the
 * volatile engine, data and listener fields once into a local before using them. prepareAsync
 * opens a SessionManager session, records the prepare time and publishes a prepare event before
 * the engine prepares. EngineEvents then turns the engine's callbacks into observer calls and JSON
 * events for the listener, and uses the stored prepare time to work out the first-frame delay.
 * release and clearState each end the session and publish a release event, and release also drops
 * the engine.
 */
package com.ss.android.ugc.aweme.player.sdk.control;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.DirectEventHub;
import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.MainEventHub;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEvent;
import com.ss.android.ugc.aweme.player.sdk.api.PlayingEvent;
import com.ss.android.ugc.aweme.player.sdk.api.PrepareEvent;
import com.ss.android.ugc.aweme.player.sdk.api.SourceEventDispatcher;
import com.ss.android.ugc.aweme.player.sdk.api.StopEvent;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.d.handler.FeatureStats;
import com.ss.android.ugc.aweme.player.sdk.d.handler.GearStats;
import com.ss.android.ugc.aweme.player.sdk.d.handler.PlaybackMetricsCollector;
import com.ss.android.ugc.aweme.player.sdk.d.handler.SuperResolutionStrategy;
import com.ss.android.ugc.aweme.player.sdk.d.handler.VideoInfoStats;
import com.ss.android.ugc.aweme.player.sdk.d.handler.BlockCountStats;
import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineContext;
import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineVolumeBalanceHelper;
import com.ss.android.ugc.aweme.player.sdk.d.handler.PlayerObserverList;
import com.ss.android.ugc.aweme.player.sdk.d.handler.PlayerThreadConfigurer;
import com.ss.android.ugc.aweme.player.sdk.d.handler.ProgressTimeReporter;
import com.ss.android.ugc.aweme.player.sdk.d.handler.SurfaceLifecycleObserver;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.playerkit.model.DisplayLayout;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One player of the kit, on its player thread: plays the PlayData it is given on a PlayerEngine and
 * tells its observers (the stats, the progress reporter, the configurers) and its EventListener of
 * each step. PlayerImpl drives it through PlayerMessageHandler; the observers reach it as their
 * EngineContext; a command goes to the first observer that takes it, else to PlayerCommandExecutor,
 * whose getters read this host. While it plays, it is the player GlobalPlayController answers from.
 * The prepare, playing and release of each source also go to the event hubs (DirectEventHub on this
 * thread, MainEventHub on the main thread), where SceneManager follows the source played; each play
 * is a session of SessionManager from its prepare to its release or failure.
 * Events: "prepared" (duration), "video_size" (width, height), "render_start", "playing", "paused", "stopped",
 * "buffering_start", "buffering_end", "progress" (current, duration), "completion" (duration), "error" (code,
 * info) and "release".
 */
public class PlayerHost implements PlayerControl, EngineContext, IPlayer.PlayerCallbacks {
    /**
     * Never null after the constructor: a null argument falls back to PlayerConfig.create(), and
     * ensureEngine may later fill in its context.
     */
    private final PlayerConfig config;
    /**
     * Whatever the config's getters return when they are non-null, else empty arrays, so
     * getFloatValue and the observers never get a null collection.
     */
    private final SparseArray<Float> floatOptions;
    private final SparseIntArray intOptions;
    /**
     * Every observer receives this host as its EngineContext, and the order they are called in is
     * fixed by the sortObservers call at the end of the constructor.
     */
    private final PlayerObserverList observers = new PlayerObserverList(this);
    /** The first frame's facts: when it came, in ms after prepare. */
    private final HashMap<String, Object> playerExtras = new HashMap<>();
    /**
     * Null until the first setData or setPath, and again after release; methods copy it to a local
     * so a release on another thread can't null it between the check and the call.
     */
    private volatile PlayerEngine engine;
    private volatile PlayData data;
    private volatile EventListener listener;
    /**
     * The louder channel of the last setVolume, kept even while there is no engine.
     */
    private volatile float volume = 1f;
    /**
     * The last value given to setState; clearState puts it back to 0.
     */
    private int state;
    private Surface displaySurface;
    private DisplayLayout displayLayout;
    private boolean cropOpen;
    private Bundle cropParams;
    private int textureLayout;
    private final Bundle options = new Bundle();
    /**
     * elapsedRealtime at the last prepareAsync that actually prepared; onRenderStart subtracts it
     * to get the first-frame delay.
     */
    private long prepareTime;

    public PlayerHost(PlayerConfig config) {
        this.config = config != null ? config : PlayerConfig.create();
        this.floatOptions = this.config.getFloatOptions() != null ? this.config.getFloatOptions() : new SparseArray<>();
        this.intOptions = this.config.getIntOptions() != null ? this.config.getIntOptions() : new SparseIntArray();
        // sortObservers runs only after every observer is added, so this listing order need not be
        // the order they are called in.
        observers.addObserver(new BlockCountStats(this));
        observers.addObserver(new ProgressTimeReporter(this));
        observers.addObserver(new PlayerThreadConfigurer(this));
        observers.addObserver(new EngineVolumeBalanceHelper(this));
        observers.addObserver(new SurfaceLifecycleObserver(this));
        // Kept in a local because the same collector is both registered and handed to
        // SuperResolutionStrategy.
        PlaybackMetricsCollector metrics = new PlaybackMetricsCollector(this);
        observers.addObserver(metrics);
        observers.addObserver(new SuperResolutionStrategy(this, metrics));
        observers.addObserver(new VideoInfoStats(this));
        observers.addObserver(new GearStats(this));
        observers.addObserver(new FeatureStats(this));
        observers.sortObservers();
    }

    // EngineContext

    @Override
    public PlayerConfig getPlayerConfig() {
        return config;
    }

    @Override
    public <T> T execCommand(PlayerCommand<T> command) {
        // setCommand and query both come here, so a set and a query differ only in whether the
        // result is used.
        return observers.execCommand(command);
    }

    @Override
    public PlayerEngine getEngine() {
        return engine;
    }

    @Override
    public IPlayer.PlayerCallbacks getPlayerCallbacks() {
        return this;
    }

    @Override
    public SparseArray getFloatOptions() {
        return floatOptions;
    }

    @Override
    public SparseIntArray getIntOptions() {
        return intOptions;
    }

    @Override
    public String getSourceId() {
        // Read once, so a clearState on another thread can't null it between the check and reading
        // sourceId.
        PlayData current = data;
        return current == null ? null : current.sourceId;
    }

    // What the command getters and the executor read

    public PlayerEngine getVideoEngine() {
        return engine;
    }

    public TTVideoEngine getTtVideoEngine() {
        return engine;
    }

    public boolean isPlaying() {
        PlayerEngine current = engine;
        // False with no engine; true only while the engine reports PLAYBACK_STATE_PLAYING, so
        // paused, stopped and preparing all read false.
        return current != null && current.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }

    public float getVolume() {
        return volume;
    }

    public Float getFloatValue(int key) {
        // SparseArray.get returns null for a key never set, so callers must handle a null Float.
        return floatOptions.get(key);
    }

    /** The observers' basic stats, as the debug info map. */
    public Map<String, String> getDefaultHeaders() {
        return observers.getBasicStats();
    }

    /** The observers' codec stats, reported with the play's quality. */
    public Map<String, String> getRequestHeaders() {
        return observers.getCodecStats();
    }

    /** The observers' network stats, reported with each stall. */
    public Map<String, String> getPlayHeaders() {
        return observers.getNetworkStats();
    }

    /** The observers' render stats, reported when the play ends. */
    public Map<String, String> getResponseHeaders() {
        return observers.getRenderStats();
    }

    /** The observers' volume stats, reported when the play fails. */
    public Map<String, String> getCacheHeaders() {
        return observers.getVolumeStats();
    }

    public Map<String, Object> getPlayerExtras() {
        // The live map itself, not a copy: prepareAsync clears it and onRenderStart adds to it.
        return playerExtras;
    }

    public void setMute(Boolean mute) {
        // Both null and FALSE unmute; the observers are told even when there is no engine yet.
        boolean muted = Boolean.TRUE.equals(mute);
        PlayerEngine current = engine;
        if (current != null) {
            current.setIsMute(muted);
        }
        observers.onMuteChanged(muted);
    }

    public void setMute(Float volume) {
        // Gives the same value to both channels, so volume becomes exactly that value; the Float
        // is unboxed, so it must not be null.
        setVolume(volume, volume);
    }

    // PlayerControl, on the player thread

    @Override
    public void setData(PlayData playData) {
        // Stored before the null check, so setData(null) forgets the data but keeps the existing
        // engine.
        data = playData;
        if (playData == null) {
            return;
        }
        // The engine is made with the data's context only on the first call; later calls reuse it
        // and ignore that context.
        PlayerEngine current = ensureEngine(playData.context);
        BitrateSelection selection = playData.mediaSource == null ? null : playData.mediaSource.bitrateSelection;
        // This writes into the PlayData that was passed in, so the caller's object sees the chosen
        // url as its uri from now on.
        if (selection != null && selection.selected != null && selection.selected.urlList() != null
                && !selection.selected.urlList().isEmpty()) {
            // The encoding the bitrate selection picked is the one played.
            playData.uri = selection.selected.urlList().get(0);
        }
        String uri = playData.uri;
        // A leading slash marks an absolute file path; any other uri, null included, goes to
        // setDirectURL.
        if (uri != null && uri.startsWith("/")) {
            current.setLocalURL(uri);
        } else {
            current.setDirectURL(uri);
        }
        if (playData.startTime > 0) {
            // Zero or negative leaves the engine's own start position; the long is cut to an int
            // of milliseconds.
            current.setStartTime((int) playData.startTime);
        }
        long duration = playData.duration;
        // For example, a model of 15 s gives 15000 ms; when both the data's and the model's
        // lengths are zero, setDuration is skipped.
        if (duration <= 0 && playData.mediaSource != null && playData.mediaSource.videoModel != null) {
            // The length of the engine's model of the video (a dash model's, in seconds).
            duration = playData.mediaSource.videoModel.getDurationSec() * 1000L;
        }
        if (duration > 0) {
            current.setDuration(duration);
        }
        // Without a mediaSource the engine is set not to loop.
        current.setLooping(playData.mediaSource != null && playData.mediaSource.looping);
        if (playData.surface != null) {
            setSurface(playData.surface);
        }
        // SrFilterHelper.isHardwareDecode reads "decode_type" from maps like this one and treats 4
        // or 6 as software decoding.
        Map<String, Object> params = new HashMap<>();
        params.put("header_dashinfo", playData.mediaSource);
        params.put("decode_type", playData.decodeType);
        observers.onPrepareBeforePlay(params);
    }

    /** 2 plays the data set at once; 3 and 4 note a release or reset on purpose. */
    @Override
    public void setState(int state) {
        this.state = state;
        // Only state 2 acts here; 1, 3 and 4 are just recorded. prepareAsync does nothing on an
        // engine that is already prepared, so start still runs.
        if (state == 2) {
            prepareAsync();
            start();
        }
    }

    @Override
    public void setCommand(PlayerCommand command) {
        execCommand(command);
    }

    @Override
    public <T> T query(PlayerCommand<T> command) {
        return execCommand(command);
    }

    @Override
    public void prepareAsync() {
        PlayerEngine current = engine;
        // Without this guard, a second prepare would restart the timing, open another session and
        // publish a second prepare event.
        if (current != null && !current.isPrepared()) {
            prepareTime = SystemClock.elapsedRealtime();
            // Cleared so the previous play's first_frame_time can't be reported for this one.
            playerExtras.clear();
            // The session is keyed by source id and may be null; in that case its url, scene and
            // tag are left unset.
            com.ss.android.ugc.playerkit.session.Session session = SessionManager.getInstance().startSession(getSourceId());
            if (session != null && data != null) {
                session.url = data.uri;
                session.scene = data.playScene;
                session.tag = data.tag;
            }
            PrepareEvent event = PrepareEvent.create(getSourceId(), data);
            // Published before engine.prepare, so hub listeners see the prepare event ahead of any
            // "prepared" the engine sends.
            publish(DirectEventHub.INSTANCE.prepareEvents, MainEventHub.INSTANCE.prepareEvents, event);
            current.prepare();
        }
    }

    @Override
    public void start() {
        PlayerEngine current = engine;
        if (current == null) {
            return;
        }
        // Play is called with no check that the engine is prepared; this host is marked as the
        // playing one before the observers are told.
        current.play();
        GlobalPlayController.INSTANCE.setPlaying(this);
        observers.onPlay();
    }

    @Override
    public void stop() {
        PlayerEngine current = engine;
        if (current == null) {
            return;
        }
        current.stop();
        GlobalPlayController.INSTANCE.clearPlaying(this);
        observers.onStop();
    }

    @Override
    public void resume() {
        // The same path as start, so resuming also marks this host as playing again.
        start();
    }

    @Override
    public void pause() {
        PlayerEngine current = engine;
        if (current == null) {
            return;
        }
        current.pause();
        observers.onPause();
    }

    /** Plays the local file at the path in place of the data's uri. */
    @Override
    public void setPath(String path) {
        // With a null context ensureEngine falls back to SimApiCommon.getContext(); data and its
        // uri are left alone, so the next setData sets the url again.
        PlayerEngine current = ensureEngine(null);
        current.setLocalURL(path);
    }

    @Override
    public void pausePlayback() {
        pause();
    }

    /** The stand-in engine buffers nothing ahead, so there is nothing to drop. */
    @Override
    public void flush() {
    }

    /** Draws the current frame again on the display surface. */
    @Override
    public void refresh() {
        PlayerEngine current = engine;
        // Needs both an engine and a display surface; otherwise nothing is redrawn.
        if (current != null && displaySurface != null) {
            current.setSurface(displaySurface);
        }
    }

    @Override
    public void updateProgress() {
        PlayerEngine current = engine;
        // Only while playing, so a paused or stopped engine sends no progress; for example 3000 ms
        // into 10000 sends "progress" with current 3000 and duration 10000.
        if (current != null && isPlaying()) {
            onProgress(current.getCurrentPlaybackTime(), current.getDuration());
        }
    }

    @Override
    public void setCropParams(boolean open, Bundle params) {
        cropOpen = open;
        cropParams = params;
    }

    @Override
    public void setTextureLayout(int layout, Bundle params) {
        textureLayout = layout;
    }

    @Override
    public void setDisplayLayout(DisplayLayout layout) {
        displayLayout = layout;
    }

    @Override
    public void setSize(int width, int height) {
        PlayData current = data;
        // With no data the size is dropped.
        if (current != null) {
            current.width = width;
            current.height = height;
        }
    }

    @Override
    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSpeed(float speed) {
        PlayerEngine current = engine;
        // A speed set while there is no engine is not kept for an engine made later.
        if (current != null) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            current.setPlaybackParams(params);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        // For example, left 0.2 and right 0.8 record 0.8, while the engine still gets both values.
        volume = Math.max(left, right);
        PlayerEngine current = engine;
        if (current != null) {
            current.setVolume(left, right);
        }
    }

    /** Keeps the options given, the later ones over the earlier. */
    @Override
    public void setOptions(Bundle options) {
        if (options != null) {
            // putAll replaces values under keys already present; a null bundle is ignored.
            this.options.putAll(options);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        PlayerEngine current = engine;
        if (current == null) {
            return;
        }
        // True only when the engine already had a surface and is given a different object: the
        // first surface only triggers onSurfaceSet, while swapping to another surface or to null
        // also triggers onSurfaceChanged.
        boolean changed = current.getSurface() != null && current.getSurface() != surface;
        current.setSurface(surface);
        observers.onSurfaceSet(surface);
        if (changed) {
            observers.onSurfaceChanged(surface);
        }
    }

    @Override
    public void setDisplaySurface(Surface surface) {
        displaySurface = surface;
    }

    @Override
    public void release() {
        PlayerEngine current = engine;
        // Nulled before the engine is released, so threads that read the field afterwards see no
        // engine rather than one being torn down.
        engine = null;
        GlobalPlayController.INSTANCE.clearPlaying(this);
        if (current != null) {
            current.release();
        }
        // onRelease comes before onDestroy, and both run even when there was no engine; data is
        // kept, so getSourceId still names the source for the session end and the events below.
        observers.onRelease();
        observers.onDestroy();
        SessionManager.getInstance().endSession(getSourceId());
        StopEvent event = StopEvent.create(getSourceId());
        publish(DirectEventHub.INSTANCE.releaseEvents, MainEventHub.INSTANCE.releaseEvents, event);
        // The listener hears "release" last, after the session has ended and the hubs have been
        // told.
        send("release", null);
    }

    /** Drops the data: the engine stops and waits for the next data. */
    @Override
    public void clearState() {
        // stop does nothing without an engine, but the data is still dropped below.
        stop();
        // Only when there was data, so a second clearState neither ends a session nor publishes
        // another release event.
        if (data != null) {
            SessionManager.getInstance().endSession(getSourceId());
            StopEvent event = StopEvent.create(getSourceId());
            publish(DirectEventHub.INSTANCE.releaseEvents, MainEventHub.INSTANCE.releaseEvents, event);
        }
        data = null;
        state = 0;
    }

    // IPlayer.PlayerCallbacks

    @Override
    public void onProgress(int currentPlaybackTime, int duration) {
        JSONObject params = new JSONObject();
        try {
            params.put("current", currentPlaybackTime).put("duration", duration);
        } catch (JSONException ignored) {
        }
        send("progress", params);
    }

    private PlayerEngine ensureEngine(Context context) {
        PlayerEngine current = engine;
        if (current != null) {
            return current;
        }
        // apiIntent is 0; a null context falls back to SimApiCommon.getContext().
        current = new PlayerEngine(context != null ? context : SimApiCommon.getContext(), 0);
        // Fills in the config's context only when it has none, using the application context
        // rather than the one passed in.
        if (config.getContext() == null && current.getContext() != null) {
            // Where super-resolution keeps its kernels and caches: the app's files.
            config.setContext(current.getContext().getApplicationContext());
        }
        // The callback is attached before the engine is stored and before the observers hear of
        // it, so no engine event can be missed.
        current.addEngineCallback(new EngineEvents());
        engine = current;
        // The field is already set, so observers calling getEngine here get the new engine;
        // onPlayerCreated always comes before onAfterEnsurePlayer.
        observers.onPlayerCreated();
        observers.onAfterEnsurePlayer();
        return current;
    }

    private static JSONObject duration(TTVideoEngine engine) {
        JSONObject params = new JSONObject();
        try {
            params.put("duration", engine.getDuration());
        } catch (JSONException ignored) {
        }
        return params;
    }

    /**
     * The direct hub is dispatched first on this thread, then the main hub.
     */
    private static <T extends PlayerEvent> void publish(SourceEventDispatcher<T> direct, SourceEventDispatcher<T> main, T event) {
        direct.dispatch(event);
        main.dispatch(event);
    }

    private void send(String event, JSONObject params) {
        EventListener current = listener;
        if (current != null) {
            // Without a listener the event is dropped; a null params becomes an empty JSONObject,
            // so listeners never get null.
            current.onEvent(getSourceId(), event, params != null ? params : new JSONObject());
        }
    }

    /** The engine's events, to the observers and the listener. */
    private final class EngineEvents implements VideoEngineCallback {
        @Override
        public void onPrepared(TTVideoEngine engine) {
            send("prepared", duration(engine));
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            JSONObject params = new JSONObject();
            try {
                params.put("width", width).put("height", height);
            } catch (JSONException ignored) {
            }
            send("video_size", params);
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            // For example, a prepare at 1000 ms and a first frame at 1350 ms record 350; if the
            // last prepareAsync was skipped because the engine was already prepared, the older
            // prepare time is used.
            long firstFrameTime = SystemClock.elapsedRealtime() - prepareTime;
            playerExtras.put("first_frame_time", firstFrameTime);
            // The session may already be gone after an end, in which case only playerExtras keeps
            // the delay.
            com.ss.android.ugc.playerkit.session.Session session = SessionManager.getInstance().getSession(getSourceId());
            if (session != null) {
                session.firstFrameCost = firstFrameTime;
            }
            // Observers hear onFirstFrame, then onRenderStart2, and only then is the listener sent
            // "render_start".
            observers.onFirstFrame();
            observers.onRenderStart2();
            send("render_start", null);
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
            // Only the playing state also goes to the event hubs; paused and stopped go only to
            // the listener, and any other state is ignored.
            if (playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                PlayingEvent event = PlayingEvent.create(getSourceId());
                publish(DirectEventHub.INSTANCE.playingEvents, MainEventHub.INSTANCE.playingEvents, event);
                send("playing", null);
            } else if (playbackState == TTVideoEngine.PLAYBACK_STATE_PAUSED) {
                send("paused", null);
            } else if (playbackState == TTVideoEngine.PLAYBACK_STATE_STOPPED) {
                send("stopped", null);
            }
        }

        @Override
        public void onBufferStart(int reason, int afterFirstFrame, int action) {
            observers.onBuffering();
            send("buffering_start", null);
        }

        @Override
        public void onBufferEnd(int code) {
            observers.onBufferingEnd();
            send("buffering_end", null);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            // The observers hear of completion before the listener gets "completion" with the
            // engine's duration.
            observers.onCompletion();
            send("completion", duration(engine));
        }

        @Override
        public void onError(Error error) {
            // Unmarks this host and ends the session before the observers and the listener hear of
            // the error.
            GlobalPlayController.INSTANCE.clearPlaying(PlayerHost.this);
            SessionManager.getInstance().endSession(getSourceId());
            observers.onError();
            JSONObject params = new JSONObject();
            try {
                // A null error sends code 0, and JSONObject.put with a null value leaves "info"
                // out altogether.
                params.put("code", error == null ? 0 : error.code);
                params.put("info", error == null ? null : error.description);
            } catch (JSONException ignored) {
            }
            send("error", params);
        }
    }
}
