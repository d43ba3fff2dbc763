package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MainThreadPlayerListener implements EngineContext.PlayerObserver {
    protected final EngineContext player;
    /**
     * Bound to the main looper when the object is built, so everything sent through postToMain
     * runs on the main thread, whichever thread posted it.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructor for MainThreadPlayerListener, stores the given player in the player field.
     *
     * @param player The EngineContext to be used by this MainThreadPlayerListener.
     */
    public MainThreadPlayerListener(final EngineContext player) {
        MethodCollector.i(39974);
        this.player = player;
        MethodCollector.o(39974);
    }

    /** The player, as the Kotlin observers read it (playerInfo). */
    protected EngineContext getPlayerInfo() {
        return player;
    }

    /**
     * Posts the provided Runnable to the main thread's handler using mainHandler.post().
     *
     * @param runnable The Runnable to be posted to the main thread's handler.
     */
    protected void postToMain(Runnable runnable) {
        MethodCollector.i(40044);
        // The runnable runs later, not before this returns, even when called from the main thread.
        mainHandler.post(runnable);
        MethodCollector.o(40044);
    }
}
