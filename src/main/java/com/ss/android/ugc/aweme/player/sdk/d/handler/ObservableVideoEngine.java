/*
 * Extends the video engine so that several callbacks, info listeners and speed listeners can
 * observe one engine instead of the single slot each setter offers. The constructor installs one
 * dispatcher per listener kind as the engine's real listener. The add methods append to those
 * dispatchers, and the deprecated setters replace their whole contents. Speed listeners are told
 * whenever playback params carry a positive speed.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.d.callback.EngineCallbackDispatcher;
import com.ss.android.ugc.aweme.player.sdk.d.callback.EngineInfoListenerDispatcher;
import com.ss.android.ugc.aweme.player.sdk.d.callback.FloatListenerList;
import com.ss.android.ugc.aweme.player.sdk.d.callback.InfoListenerDispatcher;
import com.ss.android.ugc.playerkit.function.Consumer;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoInfoListener;

public class ObservableVideoEngine extends TTVideoEngine {
    private final EngineCallbackDispatcher callbackHolder;
    private final EngineInfoListenerDispatcher infoListenerHolder;
    private final InfoListenerDispatcher videoInfoHolder;
    private final FloatListenerList speedHolder;

    public ObservableVideoEngine(Context context, int apiIntent) {
        super(context, apiIntent);
        MethodCollector.i(39930);
        this.callbackHolder = new EngineCallbackDispatcher();
        this.infoListenerHolder = new EngineInfoListenerDispatcher();
        this.videoInfoHolder = new InfoListenerDispatcher();
        this.speedHolder = new FloatListenerList();
        // Runs after all four holders are assigned, because it hands three of them to the
        // superclass setters.
        registerListeners();
        MethodCollector.o(39930);
    }

    public void addSpeedListener(Consumer<Float> listener) {
        MethodCollector.i(41255);
        this.speedHolder.add(listener);
        MethodCollector.o(41255);
    }

    // The dispatchers are the engine's only listeners and forward to the added ones
    private void registerListeners() {
        MethodCollector.i(40108);
        // Calls super so that the overridden setters below, which clear the dispatchers, are
        // bypassed.
        super.setVideoEngineCallback(this.callbackHolder);
        super.setVideoEngineInfoListener(this.infoListenerHolder);
        super.setVideoInfoListener(this.videoInfoHolder);
        MethodCollector.o(40108);
    }

    @Override
    @Deprecated
    public void setVideoEngineCallback(VideoEngineCallback callback) {
        MethodCollector.i(40455);
        // Clearing first keeps the old single-listener meaning: every callback added earlier,
        // through either method, is dropped.
        this.callbackHolder.clear();
        addEngineCallback(callback);
        MethodCollector.o(40455);
    }

    public void addEngineCallback(VideoEngineCallback callback) {
        MethodCollector.i(40615);
        this.callbackHolder.add(callback);
        MethodCollector.o(40615);
    }

    @Override
    @Deprecated
    public void setVideoEngineInfoListener(VideoEngineInfoListener infoListener) {
        MethodCollector.i(40762);
        this.infoListenerHolder.clear();
        addEngineInfoListener(infoListener);
        MethodCollector.o(40762);
    }

    public void addEngineInfoListener(VideoEngineInfoListener infoListener) {
        MethodCollector.i(40938);
        this.infoListenerHolder.add(infoListener);
        MethodCollector.o(40938);
    }

    @Override
    @Deprecated
    public void setVideoInfoListener(VideoInfoListener infoListener) {
        MethodCollector.i(41100);
        this.videoInfoHolder.clear();
        addVideoInfoListener(infoListener);
        MethodCollector.o(41100);
    }

    public void addVideoInfoListener(VideoInfoListener infoListener) {
        MethodCollector.i(41173);
        this.videoInfoHolder.add(infoListener);
        MethodCollector.o(41173);
    }

    /**
     * Only video info listeners can be removed one at a time; the other kinds can only be replaced
     * through their setters.
     */
    public void removeVideoInfoListener(VideoInfoListener infoListener) {
        MethodCollector.i(41222);
        this.videoInfoHolder.remove(infoListener);
        MethodCollector.o(41222);
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        MethodCollector.i(40272);
        // The engine gets the params first, and listeners hear of the change only after that call
        // returns and only for a positive speed. So 1.5 is published, while 0 or null params are
        // not.
        super.setPlaybackParams(params);
        if (params != null) {
            float speed = params.getSpeed();
            if (speed > 0.0f) {
                this.speedHolder.publish(Float.valueOf(speed));
            }
        }
        MethodCollector.o(40272);
    }
}
