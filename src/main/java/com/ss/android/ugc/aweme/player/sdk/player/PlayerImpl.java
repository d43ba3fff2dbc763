/*
 * Turns each IPlayer call into work on one looper. The constructor builds a PlayerHost from a
 * fresh PlayerConfig of the player's type and a PlayerMessageHandler on the provider's looper.
 * Each control then queues a message holding an int code and its argument, so controls run in the
 * order they were called, and each call returns before its work runs. The released flag is the one
 * state shared with the handler; it is set only through onFinished.
 */
package com.ss.android.ugc.aweme.player.sdk.player;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerHost;
import com.ss.android.ugc.playerkit.model.DisplayLayout;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

/**
 * The kit's player as its callers hold it: each control goes as a message to the player's thread
 * (the HandlerProvider's), where PlayerMessageHandler runs them in order on the PlayerHost that
 * plays the engine. Queries are answered at once by the host. Once released, it takes no more.
 */
public class PlayerImpl implements IPlayer, PlayerMessageHandler.ResetListener {

    /** Gives the handler of the thread the player runs on. */
    public interface HandlerProvider {
        /**
         * Only the looper of this handler is used: the constructor reads getLooper() once and does
         * not keep the Handler itself.
         */
        Handler getHandler();
    }

    private final PlayerConfig.Type type;
    private final PlayerPreRenderConfig preRenderConfig;
    private final PlayerHost host;
    private final PlayerMessageHandler handler;
    /**
     * Written only by onFinished and read by isReleased; volatile so that a reader on another
     * thread sees the write.
     */
    private volatile boolean released;

    public PlayerImpl(PlayerConfig.Type type, PlayerPreRenderConfig preRenderConfig, HandlerProvider provider) {
        this.type = type;
        this.preRenderConfig = preRenderConfig;
        PlayerConfig config = PlayerConfig.create();
        config.setType(type);
        this.host = new PlayerHost(config);
        // host must already exist here, because the handler is given it to run every queued
        // control on.
        this.handler = new PlayerMessageHandler(this, provider.getHandler().getLooper(), host);
    }

    public PlayerConfig.Type getType() {
        return type;
    }

    public PlayerPreRenderConfig getPreRenderConfig() {
        return preRenderConfig;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * The handler calls this back, since this player is its ResetListener; from then on isReleased
     * returns true.
     */
    @Override
    public void onFinished() {
        released = true;
    }

    /**
     * obtainMessage takes a pooled Message and sendToTarget puts it at the end of the handler's
     * queue, so the caller never waits for the work.
     */
    private void send(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public void setData(PlayData data) {
        send(1, data);
    }

    @Override
    public void setState(int state) {
        // Unlike the other controls, the state goes as a Runnable that calls the host directly
        // rather than as a coded message, but it still waits in the same queue behind controls
        // sent earlier.
        handler.post(() -> host.setState(state));
    }

    @Override
    public void setCommand(PlayerCommand command) {
        send(255, command);
    }

    @Override
    public <T> T query(PlayerCommand<T> command) {
        // Runs on the caller's thread without queueing, so it may answer before controls sent just
        // before it have run.
        return host.query(command);
    }

    @Override
    public void prepareAsync() {
        send(3, null);
    }

    @Override
    public void start() {
        send(5, null);
    }

    @Override
    public void stop() {
        // Progress is cancelled at once on the caller's thread instead of through the queue, so
        // the ticks stop before the queued stop message runs.
        handler.cancelProgress();
        send(6, null);
    }

    @Override
    public void resume() {
        send(8, null);
    }

    @Override
    public void pause() {
        handler.cancelProgress();
        send(4, null);
    }

    @Override
    public void setPath(String path) {
        send(4, path);
    }

    @Override
    public void pausePlayback() {
        handler.cancelProgress();
        send(16, null);
    }

    @Override
    public void flush() {
        send(20, null);
    }

    @Override
    public void refresh() {
        send(19, null);
    }

    /** Starts the progress ticks, one every interval, until a pause, stop or release. */
    @Override
    public void updateProgress() {
        // Cancelling first means a repeated call restarts the ticks instead of starting a second
        // run beside the first.
        handler.cancelProgress();
        handler.startProgress(0);
    }

    @Override
    public void setCropParams(boolean open, Bundle params) {
        // The caller's Bundle is copied, or an empty one is made for null, so adding the flag
        // never changes the caller's Bundle; for example, null params with open true queue a
        // Bundle holding only crop_param_open=true.
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putBoolean("crop_param_open", open);
        send(23, bundle);
    }

    @Override
    public void setTextureLayout(int layout, Bundle params) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putInt("texture_layout_param", layout);
        send(24, bundle);
    }

    @Override
    public void setDisplayLayout(DisplayLayout layout) {
        send(25, layout);
    }

    @Override
    public void setSize(int width, int height) {
        // A message carries one object here, so width and height travel boxed together in a Pair,
        // width first.
        send(13, new Pair<>(width, height));
    }

    @Override
    public void setEventListener(EventListener listener) {
        send(26, listener);
    }

    @Override
    public void setSpeed(float speed) {
        send(11, speed);
    }

    @Override
    public void setVolume(float left, float right) {
        send(9, new Pair<>(left, right));
    }

    @Override
    public void setOptions(Bundle options) {
        send(27, options);
    }

    @Override
    public void setSurface(Surface surface) {
        send(21, surface);
    }

    /** The surface shown, which the video is also drawn on. */
    @Override
    public void setDisplaySurface(Surface surface) {
        send(15, surface);
    }

    @Override
    public void release() {
        handler.cancelProgress();
        // isReleased stays false after this returns; it becomes true only once the handler reports
        // back through onFinished.
        send(7, Boolean.TRUE);
    }

    @Override
    public void clearState() {
        handler.cancelProgress();
        send(17, Boolean.TRUE);
    }
}
