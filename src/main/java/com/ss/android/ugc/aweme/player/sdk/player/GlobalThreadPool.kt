/*
 * Shares a configured number of PlayerThreads among callers, counting handlers on each thread.
 * acquire grows the queue until it reaches poolSize, then hands out the least-loaded thread.
 * release lowers the count and trims idle threads once the queue is larger than poolSize.
 * ThreadCreator adds every new thread to the queue through the singleton, so the queue is the one
 * registry of pooled threads.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import java.util.concurrent.ConcurrentLinkedQueue

internal class GlobalThreadPool private constructor() : PlayThreadPool {

    /**
     * Read once at construction; with a value of 0 or less the grow branch of acquire never fires,
     * and acquire creates a "B" thread only while the queue is empty.
     */
    private val poolSize = PlayerSettingCenter.getGlobalPlayThreadPoolSize();

    private var threads = ConcurrentLinkedQueue<PlayerThread>();

    private class ThreadCreator private constructor() {
        fun createThread(desc: String) = PlayerThread(desc).also {
            MethodCollector.i(38123);
            // Goes through the singleton because the nested class holds no reference to an
            // enclosing instance.
            GlobalThreadPool.instance.getThreads().add(it);
            MethodCollector.o(38123);
        }

        companion object {
            val instance = ThreadCreator();
        }
    }

    @Synchronized
    override fun acquire(name: String): PlayerThread {
        // while the pool is not full, start a new pooled thread
        var thread = threads.takeIf { threads.size < poolSize }?.let { ThreadCreator.instance.createThread("N") }
        // otherwise share the pooled thread with the fewest handlers
        if (thread == null) thread = threads.minByOrNull { it.handlerCnt }
        // if the pool is empty, create an overflow thread
        if (thread == null) thread = ThreadCreator.instance.createThread("B")
        // reserve the thread for the caller
        thread.increaseHandlerCnt();
        return thread;
    }

    override fun release(playerThread: PlayerThread?) {
        playerThread?.decreaseHandlerCnt();
        trimThreads();
    }

    @Synchronized
    private fun trimThreads() {
        // Trimming starts only above poolSize and then removes every idle thread, not just the
        // surplus; e.g. poolSize 2 with counts 0, 1, 0 leaves one thread.
        if (threads.size > poolSize) {
            Log.i("PlayerHandlerThread", "Before trim(): " + describeThreads())
            val toTrim = mutableListOf<PlayerThread>()
            threads.forEach {
                if (it.isIdle()) toTrim.add(it)
            }
            // Threads leave the queue under the same lock acquire holds, before exit(), so acquire
            // cannot pick a thread that is being quit.
            threads.removeAll(toTrim)
            toTrim.forEach { it.exit() }
            Log.i("PlayerHandlerThread", "After trim(): " + describeThreads())
        }
    }

    /**
     * Snapshot of name#handlerCnt pairs, used only for the trim logs.
     */
    private fun describeThreads(): String = threads.toList().map { "${it.name}#${it.handlerCnt}" }.toString();

    fun getThreads(): ConcurrentLinkedQueue<PlayerThread> {
        return threads
    }

    companion object {
        val instance = GlobalThreadPool();
    }
}
