package com.ss.android.ugc.aweme.simkit.impl.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.control.PlayerHost;
import com.ss.android.ugc.aweme.player.sdk.control.ResolutionMapper;
import com.ss.android.ugc.aweme.player.sdk.d.handler.ObservableVideoEngine;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;
import com.ss.android.ugc.aweme.simkit.api.PlayerOptions;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerError;
import com.ss.android.ugc.playerkit.model.PlayerRequest;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The kit's player controller: plays one source at a time on one engine (through the player core's
 * PlayerHost), on the view it is given, and tells its listener of each step. Events go out under the source's key: onPlayStarted once
 * the engine is prepared, onInfo with the video's size, onSizeSelected at the first frame,
 * onPrepared("key::playItem") and onStateChanged when playing starts, onStateChanged on pause,
 * onWatchDuration and onPlayProgress while playing, onResumePlay when a paused play goes on,
 * onPlayCompleted at the end, onPlayFailed when it fails, onJsonEvent with the play's summary when
 * it stops or fails, and onRelease when the source is let go.
 */
public class PlayerControllerImpl implements PlayerController {
    static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::reportProgress;
    private ObservableVideoEngine engine;
    /** The player core's host of the engine: its observers, and what GlobalPlayController answers. */
    private PlayerHost host;
    private PlaySource source;
    private String key;
    private String url;
    private PlayViewHolder viewHolder;
    private PlayerEventListener listener;
    private float volume = -1f;
    private boolean completed;

    @Override
    public void setPlaySource(PlaySource playSource) {
        if (playSource != null && engine != null && TextUtils.equals(playSource.getKey(), key)) {
            source = playSource;
            return;
        }
        releaseEngine();
        source = playSource;
        if (playSource == null) {
            return;
        }
        key = playSource.getKey();
        MediaSource media = pickSource(playSource.getSources());
        if (media == null) {
            media = pickSource(playSource.getFallbackSources());
        }
        url = media == null ? null : urlOf(media);
        host = new PlayerHost(PlayerConfig.create());
        host.setData(new PlayData(SimApiCommon.getContext(), key, null, url));
        engine = host.getEngine();
        engine.addEngineCallback(new EngineEvents(engine, key));
        if (media != null && media.getDuration() > 0) {
            engine.setDuration(media.getDuration());
        }
        engine.setStartTime((int) playSource.getStartTime());
        PlayerOptions options = playSource.getOptions();
        engine.setLooping(options != null && options.isLooping());
        if (options != null && options.isMuted()) {
            engine.setVolume(0f, 0f);
        } else if (volume >= 0) {
            engine.setVolume(volume, volume);
        }
        if (options != null && options.getSpeed() > 0) {
            engine.setPlaybackParams(new PlaybackParams().setSpeed(options.getSpeed()));
        }
        completed = false;
        if (listener != null) {
            listener.onSourceChanged(key);
        }
    }

    @Override
    public void setPlayView(PlayViewHolder playViewHolder) {
        viewHolder = playViewHolder;
        if (engine != null) {
            engine.setSurface(surfaceOf(playViewHolder));
        }
    }

    @Override
    public void play() {
        if (engine == null) {
            return;
        }
        engine.setSurface(surfaceOf(viewHolder));
        boolean resume = engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PAUSED;
        host.start();
        if (resume && listener != null) {
            listener.onResumePlay(key);
        }
    }

    @Override
    public void pause() {
        if (engine != null) {
            host.pause();
        }
    }

    @Override
    public void release() {
        releaseEngine();
        source = null;
    }

    @Override
    public PlaybackInfo getPlaybackInfo() {
        final TTVideoEngine current = engine;
        final String currentUrl = url;
        final PlayerOptions options = source == null ? null : source.getOptions();
        return new PlaybackInfo() {
            @Override
            public float getPlaybackSpeed() {
                return options == null ? 1f : options.getSpeed();
            }

            @Override
            public int getWidth() {
                return current == null ? 0 : current.getVideoWidth();
            }

            @Override
            public int getHeight() {
                return current == null ? 0 : current.getVideoHeight();
            }

            @Override
            public IResolution getResolution() {
                return ResolutionMapper.INSTANCE.toIResolution(Resolution.Undefine);
            }

            @Override
            public boolean isLooping() {
                return current != null && current.isLooping();
            }

            @Override
            public String getUrl() {
                return currentUrl;
            }

            @Override
            public int getBitrate() {
                return 0;
            }

            @Override
            public float getFps() {
                return 0f;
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
        this.volume = Math.max(0f, Math.min(1f, volume / 100f));
        if (engine != null) {
            engine.setVolume(this.volume, this.volume);
        }
    }

    private void releaseEngine() {
        handler.removeCallbacks(progressTick);
        ObservableVideoEngine old = engine;
        PlayerHost oldHost = host;
        String oldKey = key;
        engine = null;
        host = null;
        key = null;
        url = null;
        if (old == null) {
            return;
        }
        boolean started = old.isStarted();
        int position = old.getCurrentPlaybackTime();
        int duration = old.getDuration();
        oldHost.release();
        if (listener != null) {
            if (started || completed) {
                listener.onJsonEvent(oldKey, summary(position, duration, 0, null));
            }
            listener.onRelease(oldKey);
        }
    }

    private void reportProgress() {
        TTVideoEngine current = engine;
        if (current == null || current.getPlaybackState() != TTVideoEngine.PLAYBACK_STATE_PLAYING) {
            return;
        }
        int position = current.getCurrentPlaybackTime();
        int duration = current.getDuration();
        if (listener != null) {
            listener.onWatchDuration(key, position, duration);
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

    /** Turns one engine's callbacks into the controller's events; stale engines are ignored. */
    private final class EngineEvents implements VideoEngineCallback {
        private final TTVideoEngine owner;
        private final String sourceKey;

        EngineEvents(TTVideoEngine owner, String sourceKey) {
            this.owner = owner;
            this.sourceKey = sourceKey;
        }

        private boolean active() {
            return owner == engine && listener != null;
        }

        @Override
        public void onPrepared(TTVideoEngine e) {
            if (active()) {
                listener.onPlayStarted(sourceKey);
            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine e, int width, int height) {
            if (active()) {
                listener.onInfo(sourceKey, width, height);
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine e) {
            if (active()) {
                listener.onFirstFrameChanged(sourceKey, true);
                listener.onSizeSelected(sourceKey, new PlayerRequest(sourceKey, sourceKey, url));
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine e, int state) {
            if (owner != engine) {
                return;
            }
            if (state == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                completed = false;
                handler.removeCallbacks(progressTick);
                handler.post(progressTick);
            } else {
                handler.removeCallbacks(progressTick);
            }
            if (listener == null) {
                return;
            }
            if (state == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                listener.onStateChanged(sourceKey, true);
                listener.onPrepared(sourceKey + "::playItem");
            } else if (state == TTVideoEngine.PLAYBACK_STATE_PAUSED) {
                listener.onStateChanged(sourceKey, false);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine e) {
            if (owner != engine) {
                return;
            }
            completed = true;
            if (listener != null) {
                listener.onWatchDuration(sourceKey, e.getDuration(), e.getDuration());
                listener.onPlayCompleted(sourceKey);
                listener.onStateChanged(sourceKey, false);
            }
        }

        @Override
        public void onError(Error error) {
            if (active()) {
                listener.onStateChanged(sourceKey, false);
                listener.onPlayFailed(sourceKey, new PlayerError(error.code, error.description));
                listener.onJsonEvent(sourceKey, summary(0, 0, error.code, error.description));
            }
        }
    }
}
