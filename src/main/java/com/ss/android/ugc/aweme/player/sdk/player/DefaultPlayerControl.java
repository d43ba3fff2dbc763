package com.ss.android.ugc.aweme.player.sdk.player;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.playerkit.model.PlayerConfig;

/** A player whose controls run on the main thread (the default player thread of a sim player that is not async). */
public class DefaultPlayerControl extends PlayerImpl {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public DefaultPlayerControl(PlayerConfig.Type type, PlayerPreRenderConfig preRenderConfig) {
        super(type, preRenderConfig, () -> MAIN);
    }
}
