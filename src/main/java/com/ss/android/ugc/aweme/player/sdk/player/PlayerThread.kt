/*
 * HandlerThread that starts itself when built and counts the handlers using it, while the
 * companion tracks how many threads are alive. exit() quits the looper only when the count is
 * zero, and quit and quitSafely go through exit() so they cannot skip that check. After exit, the
 * count stays at 0.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import android.os.Build
import android.os.HandlerThread
import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Names come from a sequence shared by all instances, e.g. play_thread_0_N for the first pooled
 * thread.
 */
class PlayerThread(desc: String) : HandlerThread("play_thread_${threadSeq++}_$desc") {

    var handlerCnt = 0
        private set

    private var exited = false;

    init {
        updateAliveCount(aliveCount + 1);
        // Calls super.start() directly because the overridden start() does nothing, which makes
        // any later start() call harmless.
        super.start();
    }

    fun setHandlerCnt(handlerCnt: Int) {
        if (handlerCnt != this.handlerCnt) {
            this.handlerCnt = handlerCnt;
            Log.i("PlayerHandlerThread", "$name: handlerCnt: $handlerCnt");
        }
    }

    fun exit() {
        // A thread still in use only prints a stack trace and keeps running.
        if (handlerCnt > 0) {
            Throwable("PlayerHandlerThread.exit").printStackTrace();
            return;
        }

        // The exited flag stops repeated exit calls from lowering aliveCount more than once.
        if (!exited) {
            exited = true
            updateAliveCount(aliveCount - 1)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.quitSafely();
        } else {
            super.quit();
        }
    }

    fun increaseHandlerCnt() {
        setHandlerCnt(if (exited) 0 else handlerCnt + 1)
    }

    fun decreaseHandlerCnt() {
        setHandlerCnt(if (exited) 0 else handlerCnt - 1)
    }

    fun isIdle() = handlerCnt == 0;

    override fun start() {}

    override fun quit(): Boolean {
        exit();
        return true;
    }

    override fun quitSafely(): Boolean {
        exit();
        return true;
    }

    companion object {

        fun updateAliveCount(newCnt: Int) {
            MethodCollector.i(37965);
            aliveCount = newCnt
            Log.i("PlayerHandlerThread", "aliveThreadCnt: $aliveCount");
            MethodCollector.o(37965);
        }

        private var aliveCount = 0;

        private var threadSeq = 0;
    }
}
