package com.ss.android.ugc.aweme.player.sdk.control;

import android.content.Context;

import com.ss.android.ugc.aweme.player.sdk.d.handler.ObservableVideoEngine;

/**
 * The engine one player plays on, as its observers (EngineContext.getEngine) reach it: an
 * ObservableVideoEngine, so that each observer adds its own callbacks.
 */
public class PlayerEngine extends ObservableVideoEngine {
    public PlayerEngine(Context context, int apiIntent) {
        super(context, apiIntent);
    }
}
