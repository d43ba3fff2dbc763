/*
 * Pool that shares nothing: each acquire builds a new PlayerThread, which starts itself, and
 * release quits it, so each caller gets its own thread.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class DirectThreadPool private constructor() : PlayThreadPool {
    override fun acquire(name: String): PlayerThread {
        MethodCollector.i(37959);
        val playerThread = PlayerThread(name);
        MethodCollector.o(37959);
        return playerThread;
    }

    override fun release(playerThread: PlayerThread?) {
        MethodCollector.i(38036);
        // A null thread is ignored, and exit() refuses to quit while the thread still counts
        // handlers.
        playerThread?.exit()
        MethodCollector.o(38036);
    }

    companion object {
        val instance = DirectThreadPool();
    }
}
