/*
 * Holds at most one sim player at a time: setPlaySource releases the previous one and builds a new
 * player from the chosen source, play and pause drive it, and release or the next source tears it
 * down. Each player gets its own PlayerEvents, bound to that player and key, which moves engine
 * events onto the main thread. It updates the shared flags (started, playing, paused, completed)
 * and fans events out to the reporter, the strategies' listeners and the host listener. One
 * main-looper Runnable polls the position while playing. setPlaySource must come before play; the
 * view and volume may be set before or after.
 */
package com.ss.android.ugc.aweme.simkit.impl.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;
import com.ss.android.ugc.aweme.simkit.api.PlayerOptions;
import com.ss.android.ugc.aweme.simkit.impl.preload.PlaybackReporter;
import com.ss.android.ugc.aweme.video.simplayer.ISimPlayerService;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfigModel;
import com.ss.android.ugc.playerkit.model.PlayerError;
import com.ss.android.ugc.playerkit.model.PlayerMediaInfo;
import com.ss.android.ugc.playerkit.model.PlayerRequest;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The kit's player controller: plays one source at a time on a sim player of the kit (from
 * ISimPlayerService, whose player runs the player core on the engine), on the view it is given, and
 * tells its listener of each step. Events go out under the source's key: onPlayStarted once
 * the engine is prepared, onInfo with the video's size, onSizeSelected at the first frame,
 * onPrepared("key::playItem") and onStateChanged when playing starts, onStateChanged on pause,
 * onWatchDuration and onPlayProgress while playing, onResumePlay when a paused play goes on,
 * onPlayCompleted at the end, onPlayFailed when it fails, onJsonEvent with the play's summary when
 * it stops or fails, and onRelease when the source is let go. Each play's start, first frame, pause,
 * playing, buffering, stop and failure are reported to the kit's report service (PlaybackReporter); the kit's play
 * listeners (its strategies') are told of each play's completion, and of its stop when the source is let go.
 */
public class PlayerControllerImpl implements PlayerController {
    /**
     * reportProgress reposts itself at this interval while playing, so the listener gets
     * onWatchDuration and onPlayProgress about twice a second.
     */
    static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so that removeCallbacks(progressTick) cancels the tick that was posted;
     * each start of the ticks removes it first, so only one chain runs.
     */
    private final Runnable progressTick = this::reportProgress;
    /** The sim player of the source set, with what its events told. */
    private PlayerContainer player;
    private PlaySource source;
    private String key;
    private String url;
    private PlayViewHolder viewHolder;
    private PlayerEventListener listener;
    /**
     * Negative means never set, and setPlaySource then leaves the new player's volume alone;
     * setVolume stores a value from 0 to 1.
     */
    private float volume = -1f;
    private boolean completed;
    /** Whether the source set loops: its play goes on after each completion. */
    private boolean looping;
    /**
     * Set by the source's first "playing" event and kept until the next source. play() passes it
     * to reportPlayStart as 1 for a repeated start, and releasePlayer sends a stop summary only if
     * this or completed is set.
     */
    private boolean started;
    private boolean playing;
    /**
     * Makes the next play() a resume: it sends reportResume and onResumePlay instead of a new
     * start report.
     */
    private boolean paused;
    /**
     * The source's duration, replaced by any event's positive "duration" param; when it is 0 the
     * progress percent is 0.
     */
    private int duration;
    /** The player of the source set, as the reports read it. */
    private PlayerHolder holder;
    /** When play() was called (elapsedRealtime), for the time to the first frame. */
    private long playTime;
    private final List<OnUIPlayListener> uiPlayListeners;

    public PlayerControllerImpl(List<OnUIPlayListener> uiPlayListeners) {
        this.uiPlayListeners = uiPlayListeners;
    }

    @Override
    public void setPlaySource(PlaySource playSource) {
        // Same key and a live player: only the PlaySource is swapped (getPlaybackInfo reads its
        // options). The player, its flags, volume and speed stay as they are, and onSourceChanged
        // is not sent.
        if (playSource != null && player != null && TextUtils.equals(playSource.getKey(), key)) {
            source = playSource;
            return;
        }
        // Released first, while key and url still hold the old source, so its stop summary and
        // onRelease go out under the old key.
        releasePlayer();
        source = playSource;
        if (playSource == null) {
            return;
        }
        key = playSource.getKey();
        // Takes the first source with a usable url, else the first such fallback; with neither,
        // url is null and a player is still made.
        MediaSource media = pickSource(playSource.getSources());
        if (media == null) {
            media = pickSource(playSource.getFallbackSources());
        }
        url = media == null ? null : urlOf(media);
        PlayData data = new PlayData(SimApiCommon.getContext(), key, null, url);
        data.mediaSource = new com.ss.android.ugc.playerkit.model.MediaSource();
        PlayerOptions options = playSource.getOptions();
        data.mediaSource.looping = options != null && options.isLooping();
        // Kept apart from the play data because the completion handling checks it to decide
        // whether playing and the ticks go on.
        looping = data.mediaSource.looping;
        data.startTime = playSource.getStartTime();
        if (media != null && media.getDuration() > 0) {
            data.duration = media.getDuration();
        }
        // the kit's model of a source that comes with a video model, which the play's reports read
        if (playSource.getPlayerInfo() != null && playSource.getPlayerInfo().getVideoModel() != null) {
            data.mediaModel = new MediaModel2();
            data.mediaModel.setMediaInfo(playSource.getPlayerInfo().getVideoModel());
        }
        // A fresh player for each source; its PlayerEvents holds this player and key, so once the
        // player is replaced or released its late events are dropped.
        player = ISimPlayerService.get().createSimPlayer(false, false);
        player.setEventListener(new PlayerEvents(player, key));
        PlayerContainer.PlayerInfo info = player.getPlayInfo();
        holder = new PlayerHolder(info instanceof PlayerContainer.Player ? (PlayerContainer.Player) info : null);
        player.setPlayData(data);
        // Mute wins over a stored volume, though a later setVolume still sets the volume. Only a
        // positive speed is applied.
        if (options != null && options.isMuted()) {
            player.setVolume(0f);
        } else if (volume >= 0) {
            player.setVolume(volume);
        }
        if (options != null && options.getSpeed() > 0) {
            player.setSpeed(options.getSpeed());
        }
        // The flags start over for the new source, so a release before any "playing" event sends
        // no stop summary.
        completed = false;
        started = false;
        playing = false;
        paused = false;
        duration = media == null ? 0 : (int) media.getDuration();
        if (listener != null) {
            listener.onSourceChanged(key);
        }
    }

    @Override
    public void setPlayView(PlayViewHolder playViewHolder) {
        viewHolder = playViewHolder;
        if (player != null) {
            player.setSurface(surfaceOf(playViewHolder));
        }
    }

    @Override
    public void play() {
        if (player == null) {
            return;
        }
        // Set again on each play, so a view given before the source existed reaches the player.
        player.setSurface(surfaceOf(viewHolder));
        // Read from the flags as the last events left them; the flags change only when the
        // player's events arrive.
        boolean resume = paused;
        if (resume) {
            PlaybackReporter.reportResume(key);
        } else if (!playing) {
            playTime = android.os.SystemClock.elapsedRealtime();
            PlaybackReporter.reportPlayStart(holder, key, started ? 1 : 0, null);
        }
        player.prepare();
        player.start2();
        if (resume && listener != null) {
            listener.onResumePlay(key);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            // The flags and the ticks change only when the "paused" event comes back.
            player.pause();
        }
    }

    @Override
    public void release() {
        releasePlayer();
        source = null;
    }

    @Override
    public PlaybackInfo getPlaybackInfo() {
        // Holds the url, options and player info of this moment, so a later source change does not
        // alter which of them it reads. The speed comes from the source's options, and is 1 only
        // when there are none.
        final PlayerContainer.PlayerInfo info = player == null ? null : player.getPlayInfo();
        final String currentUrl = url;
        final PlayerOptions options = source == null ? null : source.getOptions();
        return new PlaybackInfo() {
            @Override
            public float getPlaybackSpeed() {
                return options == null ? 1f : options.getSpeed();
            }

            @Override
            public int getWidth() {
                return info == null ? 0 : info.getWidth();
            }

            @Override
            public int getHeight() {
                return info == null ? 0 : info.getHeight();
            }

            @Override
            public IResolution getResolution() {
                return info == null ? IResolution.Undefine : info.getResolution();
            }

            @Override
            public boolean isLooping() {
                return info != null && info.isLooping();
            }

            @Override
            public String getUrl() {
                return currentUrl;
            }

            @Override
            public int getBitrate() {
                return info == null ? 0 : info.getBitrate();
            }

            @Override
            public float getFps() {
                return info == null ? 0f : info.getFps();
            }
        };
    }

    @Override
    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    /** Volume from 0 to 100. */
    @Override
    public void setVolume(float volume) {
        // Scaled and clamped: 50 gives 0.5, 150 gives 1 and -5 gives 0. The value is kept for the
        // next player if none is set yet.
        this.volume = Math.max(0f, Math.min(1f, volume / 100f));
        if (player != null) {
            player.setVolume(this.volume);
        }
    }

    private void releasePlayer() {
        // The ticks stop first, so none reports under the old key.
        handler.removeCallbacks(progressTick);
        PlayerContainer old = player;
        String oldKey = key;
        String oldUrl = url;
        // Cleared before release, so handle sees owner != player and drops the old player's
        // events, even those it sends while being released.
        player = null;
        key = null;
        url = null;
        if (old == null) {
            return;
        }
        // Read while the old player is still live, before release().
        int position = position(old);
        // A completed play already had its stop reported on its "completion" event, so only a play
        // that started and did not finish is reported here.
        if (started && !completed) {
            PlaybackReporter.reportPlayStop(holder, oldKey, null);
        }
        old.release();
        // Only a play that got going gets a summary; its error code is 0 here.
        if (started || completed) {
            PlayerMediaInfo info = new PlayerMediaInfo(oldUrl, duration, 0, 0, false);
            info.setVideoPlayedDuration(position);
            for (OnUIPlayListener uiListener : uiPlayListeners) {
                uiListener.onPlayStop(oldKey, summary(position, duration, 0, null), info);
            }
        }
        if (listener != null) {
            if (started || completed) {
                listener.onJsonEvent(oldKey, summary(position, duration, 0, null));
            }
            // Sent for every player let go, whether it started or not.
            listener.onRelease(oldKey);
        }
    }

    private static int position(PlayerContainer player) {
        Integer time = player.query(PlayerCommand.DefaultValueCommand.PlayTimeSyncCommand.INSTANCE);
        return time == null || time < 0 ? 0 : time;
    }

    private void reportProgress() {
        PlayerContainer current = player;
        // The chain ends by itself once the player is gone or no longer playing.
        if (current == null || !playing) {
            return;
        }
        int position = position(current);
        if (listener != null) {
            listener.onWatchDuration(key, position, duration);
            // Widened to long before multiplying so a long position cannot overflow: a position of
            // 1500 with a duration of 6000 gives 25, and no duration gives 0.
            listener.onPlayProgress(key, duration > 0 ? (int) (position * 100L / duration) : 0);
        }
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private static MediaSource pickSource(List<MediaSource> sources) {
        if (sources == null) {
            return null;
        }
        for (MediaSource media : sources) {
            if (media != null && urlOf(media) != null) {
                return media;
            }
        }
        return null;
    }

    private static String urlOf(MediaSource media) {
        // A direct url wins, else the first non-empty url of the list; a null result makes
        // pickSource skip the source.
        if (!TextUtils.isEmpty(media.getUrl())) {
            return media.getUrl();
        }
        List<String> urls = media.getUrlList();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }

    private static Surface surfaceOf(PlayViewHolder holder) {
        return holder == null ? null : holder.getSurface();
    }

    /**
     * The play summary sent to onJsonEvent and to the play listeners' onPlayStop; error_info is
     * added only when there is one.
     */
    private static JSONObject summary(int position, int duration, int errorCode, String errorInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("play_time", position);
            json.put("duration", duration);
            json.put("error_code", errorCode);
            if (errorInfo != null) {
                json.put("error_info", errorInfo);
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }

    /**
     * Turns one sim player's events into the controller's events, on the main thread; a player let
     * go is no longer heard.
     */
    private final class PlayerEvents implements EventListener {
        private final PlayerContainer owner;
        private final String sourceKey;

        PlayerEvents(PlayerContainer owner, String sourceKey) {
            this.owner = owner;
            this.sourceKey = sourceKey;
        }

        @Override
        public void onEvent(String sourceId, String event, JSONObject params) {
            // Off the main thread the event is posted to the same main handler, so handling keeps
            // the events' order and runs on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                handle(event, params);
            } else {
                handler.post(() -> handle(event, params));
            }
        }

        private void reportEvent(String event, JSONObject params) {
            switch (event) {
                case "render_start":
                    // Measures the time from the last play() that reported a start to the first
                    // frame.
                    int bufferTime = (int) (android.os.SystemClock.elapsedRealtime() - playTime);
                    PlaybackReporter.reportFirstFrame(holder, bufferTime, new PlayerRequest(sourceKey, sourceKey, url), null);
                    break;
                case "playing":
                    PlaybackReporter.reportPlaying(sourceKey);
                    break;
                case "paused":
                    PlaybackReporter.reportPause(sourceKey);
                    break;
                case "buffering_start":
                case "buffering_end":
                    // a stall once the play has started counts; before, it is the start's own loading
                    PlaybackReporter.reportBuffering(holder, sourceKey, "buffering_start".equals(event), started, null);
                    break;
                case "completion":
                    // A completion counts as the play's stop; releasePlayer then skips its own
                    // stop report because completed is set.
                    PlaybackReporter.reportPlayStop(holder, sourceKey, null);
                    break;
                case "error":
                    PlayerConfigModel model = new PlayerConfigModel(sourceKey, url);
                    model.errorCode = params.optInt("code");
                    model.errorInfo = params.optString("info", null);
                    PlaybackReporter.reportPlayFailed2(holder, model, sourceKey, null);
                    break;
                default:
                    break;
            }
        }

        private void handle(String event, JSONObject params) {
            // Events of a replaced or released player are dropped, their reports included.
            if (owner != player) {
                return;
            }
            if (params.optInt("duration") > 0) {
                duration = params.optInt("duration");
            }
            // Reported before the flags change, so a buffering report reads started as it stood
            // before this event.
            reportEvent(event, params);
            switch (event) {
                case "playing":
                    // A new "playing" event clears completed, so a loop or a replay after
                    // completion counts as unfinished again.
                    completed = false;
                    started = true;
                    playing = true;
                    paused = false;
                    handler.removeCallbacks(progressTick);
                    handler.post(progressTick);
                    break;
                case "paused":
                    paused = true;
                    playing = false;
                    handler.removeCallbacks(progressTick);
                    break;
                case "completion":
                    completed = true;
                    // A looping source keeps playing, and its ticks keep going, past the
                    // completion.
                    if (!looping) {
                        playing = false;
                        handler.removeCallbacks(progressTick);
                    }
                    // The strategies' listeners hear every completion, including each loop's.
                    for (OnUIPlayListener uiListener : uiPlayListeners) {
                        uiListener.onPlayCompleted(sourceKey);
                    }
                    break;
                case "error":
                // started stays set, so a later release still sends the summary.
                case "stopped":
                    playing = false;
                    handler.removeCallbacks(progressTick);
                    break;
                default:
                    break;
            }
            if (listener == null) {
                return;
            }
            switch (event) {
                case "prepared":
                    listener.onPlayStarted(sourceKey);
                    break;
                case "video_size":
                    listener.onInfo(sourceKey, params.optInt("width"), params.optInt("height"));
                    break;
                case "render_start":
                    listener.onFirstFrameChanged(sourceKey, true);
                    listener.onSizeSelected(sourceKey, new PlayerRequest(sourceKey, sourceKey, url));
                    break;
                case "playing":
                    listener.onStateChanged(sourceKey, true);
                    listener.onPrepared(sourceKey + "::playItem");
                    break;
                case "paused":
                    listener.onStateChanged(sourceKey, false);
                    break;
                case "completion":
                    listener.onWatchDuration(sourceKey, duration, duration);
                    listener.onPlayCompleted(sourceKey);
                    if (!looping) {
                        listener.onStateChanged(sourceKey, false);
                    }
                    break;
                case "error":
                    String info = params.optString("info", null);
                    int code = params.optInt("code");
                    listener.onStateChanged(sourceKey, false);
                    listener.onPlayFailed(sourceKey, new PlayerError(code, info));
                    // A failure's summary carries no position or duration, only the code and info.
                    listener.onJsonEvent(sourceKey, summary(0, 0, code, info));
                    break;
                default:
                    break;
            }
        }
    }
}
