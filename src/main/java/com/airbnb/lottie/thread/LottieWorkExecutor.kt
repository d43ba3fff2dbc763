/*
 * Assigns each LottieDrawable a Handler on a background HandlerThread, spreading new drawables
 * round-robin over a pool capped at max(d_2.e.b, 1) threads. getHandler grows the pool when it
 * needs a slot, and drainWorkQueue can add threads ahead of time on LottieTask.EXECUTOR. Both add
 * to the same handlers list while holding the lock on workers. A drawable keeps its first handler,
 * since entries are never removed from workers.
 */
package com.airbnb.lottie.thread

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.f.d_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

object LottieWorkExecutor {

    /**
     * Keyed by the drawable's hashCode, so two drawables with equal hash codes share one entry and
     * one thread.
     */
    private val workers = ConcurrentHashMap<Int, Handler>()

    private val handlers = ArrayList<Handler>()

    /**
     * Advances once per newly seen drawable; its remainder by the thread limit picks the pool
     * slot.
     */
    private var workCounter = 0L

    /**
     * Pre-creation attempts shared by every drainWorkQueue call; it is only decremented, so at
     * most four attempts run over the object's lifetime.
     */
    private var maxWorkers = 4

    private fun preCreateWorkers(): Boolean {
        synchronized(workers) {
            val maxThreads = max(d_2.e.b, 1)

            // Returning true tells the drain loop the pool is full; false means one thread was
            // just added.
            if (handlers.size >= maxThreads) {
                return true
            }

            val costStart = System.currentTimeMillis()

            val newHandlerThread = HandlerThread("LottieWorkThread-pre" + handlers.size)
            newHandlerThread.start()
            val messageHandler = Handler(newHandlerThread.looper)
            handlers.add(messageHandler)
            val costAfter = System.currentTimeMillis() - costStart
            Log.d("LExecutor", "LExecutor work thread precreate cost: $costAfter")
            return false
        }
    }

    fun getHandler(lottieDrawable: LottieDrawable): Handler {
        Log.d("LExecutor", "work: $workCounter")
        synchronized(workers) {
            val drawerKey = lottieDrawable.hashCode()
            if (!workers.containsKey(drawerKey)) {
                val maxThreads = max(d_2.e.b, 1)
                // Example with a limit of 2: three new drawables get slots 0, 1 and 0, so the
                // third shares the first one's thread.
                val curWorkerIndex = (workCounter++ % maxThreads).toInt()
                // No thread exists for this slot yet, so one is started here and appended to the
                // pool.
                if (handlers.size <= curWorkerIndex) {
                    val costStart = System.currentTimeMillis()

                    val newHandlerThread = HandlerThread("LottieWorkThread-$curWorkerIndex")
                    newHandlerThread.start()
                    val messageHandler = Handler(newHandlerThread.looper)
                    handlers.add(messageHandler)
                    workers[drawerKey] = messageHandler
                    val costAfter = System.currentTimeMillis() - costStart
                    if (L.DBG) {
                        Log.d("LExecutor", "LExecutor work thread sync create cost: $costAfter")
                    }
                } else {
                    workers[drawerKey] = handlers[curWorkerIndex]
                }
            }
            return workers[drawerKey]!!
        }
    }

    /**
     * Pre-creates worker threads in the background until enough exist or the attempts run out.
     */
    fun drainWorkQueue() {
        var preCreateFinished = false
        LottieTask.EXECUTOR.execute {

            // Ends once the pool is full or the shared attempt budget reaches zero.
            while (!preCreateFinished && maxWorkers-- > 0) {
                preCreateFinished = preCreateWorkers()
            }
        }
    }
}
