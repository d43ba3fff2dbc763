// Stand-in for the video engine's implementation (com.ss.ttvideoengine.TTVideoEngineImpl; the
// native engine is served by no registry). It runs the engine's states on the main thread: prepare
// (the source is opened), play, pause, seek, complete, error, and tells the callbacks of each.
package com.ss.ttvideoengine;

import android.os.Handler;
import android.os.Looper;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttvideoengine.utils.Error;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TTVideoEngineImpl {
    private final TTVideoEngine owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<VideoEngineCallback> callbacks = new CopyOnWriteArrayList<>();

    private MediaPlayer mMediaPlayer;
    private MediaPlayer mAsyncPlayer;
    private boolean mHasRegisterMdlProto;

    String dataSource;
    long knownDurationMs;
    long startTimeMs;
    boolean looping;
    boolean shouldPlay;
    boolean preparing;
    boolean prepared;
    boolean started;
    boolean renderedFirstFrame;
    boolean released;
    int playbackState = TTVideoEngine.PLAYBACK_STATE_STOPPED;
    int loadState = TTVideoEngine.LOAD_STATE_UNKNOWN;

    /** How often the playback time is told while playing, in ms (engine option 602); 0: never. */
    int timeUpdateIntervalMs;

    private final Runnable completion = this::onReachEnd;
    private final Runnable timeUpdate = this::onTimeUpdate;

    TTVideoEngineImpl(TTVideoEngine owner) {
        this.owner = owner;
    }

    private void createPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
    }

    /** Marks the player as set up for the media data loader. */
    private void _tryRegisterMdlHandle(MediaPlayer player) {
        if (player != null) {
            mHasRegisterMdlProto = true;
        }
    }

    MediaPlayer player() {
        createPlayer();
        return mMediaPlayer;
    }

    void setDataSource(String source) {
        dataSource = source;
        prepared = false;
        preparing = false;
        started = false;
        renderedFirstFrame = false;
        handler.removeCallbacks(completion);
        player().setDataSource(source);
    }

    void prepare() {
        if (released || prepared || preparing) {
            return;
        }
        preparing = true;
        handler.post(this::doPrepare);
    }

    private void doPrepare() {
        if (released || !preparing) {
            return;
        }
        for (VideoEngineCallback callback : callbacks) {
            callback.onPrepare(owner);
        }
        MediaPlayer player = player();
        try {
            player.prepare(knownDurationMs);
        } catch (FileNotFoundException e) {
            fail(new Error(Error.LocalFile, Error.CodeSourceNotFound, e.getMessage()));
            return;
        } catch (IOException e) {
            fail(new Error(Error.VideoOSPlayer, Error.CodeSourceInvalid, e.getMessage()));
            return;
        }
        _tryRegisterMdlHandle(player);
        preparing = false;
        prepared = true;
        if (startTimeMs > 0) {
            player.seekTo(startTimeMs);
        }
        setLoadState(TTVideoEngine.LOAD_STATE_PLAYABLE);
        if (player.getVideoWidth() > 0) {
            for (VideoEngineCallback callback : callbacks) {
                callback.onVideoSizeChanged(owner, player.getVideoWidth(), player.getVideoHeight());
            }
        }
        for (VideoEngineCallback callback : callbacks) {
            callback.onPrepared(owner);
        }
        if (shouldPlay) {
            startPlayback();
        }
    }

    private void fail(Error error) {
        preparing = false;
        setLoadState(TTVideoEngine.LOAD_STATE_ERROR);
        setPlaybackState(TTVideoEngine.PLAYBACK_STATE_ERROR);
        for (VideoEngineCallback callback : callbacks) {
            callback.onError(error);
        }
    }

    void play() {
        if (released) {
            return;
        }
        shouldPlay = true;
        if (prepared) {
            startPlayback();
        } else {
            prepare();
        }
    }

    private void startPlayback() {
        MediaPlayer player = player();
        if (player.isPlaying()) {
            return;
        }
        if (player.getDuration() > 0 && player.getCurrentPosition() >= player.getDuration()) {
            player.seekTo(0);
        }
        player.start();
        started = true;
        setPlaybackState(TTVideoEngine.PLAYBACK_STATE_PLAYING);
        if (!renderedFirstFrame) {
            renderedFirstFrame = true;
            for (VideoEngineCallback callback : callbacks) {
                callback.onRenderStart(owner);
            }
        }
        scheduleCompletion();
    }

    void pause() {
        shouldPlay = false;
        MediaPlayer player = mMediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(completion);
            setPlaybackState(TTVideoEngine.PLAYBACK_STATE_PAUSED);
        }
    }

    void stop() {
        shouldPlay = false;
        handler.removeCallbacks(completion);
        MediaPlayer player = mMediaPlayer;
        if (player != null) {
            player.pause();
            player.seekTo(0);
        }
        started = false;
        if (playbackState != TTVideoEngine.PLAYBACK_STATE_STOPPED) {
            setPlaybackState(TTVideoEngine.PLAYBACK_STATE_STOPPED);
        }
    }

    void seekTo(long positionMs, SeekCompletionListener listener) {
        if (released || !prepared) {
            if (listener != null) {
                handler.post(() -> listener.onCompletion(false));
            }
            return;
        }
        player().seekTo(positionMs);
        scheduleCompletion();
        if (listener != null) {
            handler.post(() -> listener.onCompletion(true));
        }
    }

    void setSpeed(float speed) {
        player().setSpeed(speed);
        scheduleCompletion();
    }

    void release() {
        stop();
        released = true;
        preparing = false;
        handler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        mMediaPlayer = null;
        mAsyncPlayer = null;
    }

    void setTimeUpdateInterval(int intervalMs) {
        timeUpdateIntervalMs = intervalMs;
        handler.removeCallbacks(timeUpdate);
        if (intervalMs > 0 && playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
            handler.postDelayed(timeUpdate, intervalMs);
        }
    }

    private void onTimeUpdate() {
        MediaPlayer player = mMediaPlayer;
        if (released || player == null || !player.isPlaying() || timeUpdateIntervalMs <= 0) {
            return;
        }
        for (VideoEngineCallback callback : callbacks) {
            callback.onCurrentPlaybackTimeUpdate(owner, (int) player.getCurrentPosition());
        }
        handler.postDelayed(timeUpdate, timeUpdateIntervalMs);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        MediaPlayer player = mMediaPlayer;
        if (player != null && player.isPlaying() && player.getDuration() > 0) {
            // This stub ends playback with a main-thread timer instead of with the decoder
            // reaching the end of the stream, as a real engine does. The delay is the time still
            // to play divided by the speed and rounded up, so a 10000 ms video at 4000 ms and
            // speed 2 ends after 3000 ms. This is why seekTo and setSpeed set the timer again.
            handler.postDelayed(completion, (long) Math.ceil(Math.max(0, player.getDuration() - player.getCurrentPosition()) / player.getSpeed()));
        }
    }

    private void onReachEnd() {
        MediaPlayer player = mMediaPlayer;
        if (released || player == null) {
            return;
        }
        if (looping) {
            // a looping play tells of each end it reaches and goes on from the start
            for (VideoEngineCallback callback : callbacks) {
                callback.onCompletion(owner);
            }
            player.seekTo(0);
            scheduleCompletion();
            return;
        }
        player.pause();
        started = false;
        shouldPlay = false;
        setPlaybackState(TTVideoEngine.PLAYBACK_STATE_STOPPED);
        for (VideoEngineCallback callback : callbacks) {
            callback.onCompletion(owner);
        }
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        setTimeUpdateInterval(timeUpdateIntervalMs);
        for (VideoEngineCallback callback : callbacks) {
            callback.onPlaybackStateChanged(owner, state);
        }
    }

    private void setLoadState(int state) {
        loadState = state;
        for (VideoEngineCallback callback : callbacks) {
            callback.onLoadStateChanged(owner, state);
        }
    }
}
