/*
 * Routes each callback to a per-source VideoCallbackHandle, and all of these handles post through
 * one shared PlayerSurfaceHolder. Sources marked in sleepingSources get a queue that starts
 * asleep. wakeUpSource clears that mark and wakes any queue that already exists.
 */
package com.ss.android.ugc.aweme.player.sdk.util.callback

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.util.PlayerSurfaceHolder
import java.util.concurrent.ConcurrentHashMap

object VideoCallbackManager: CallbackQueue, CallbackRegistry {
    private val sharedHandler = PlayerSurfaceHolder()
    private val callbacksBySource = ConcurrentHashMap<String, CallbackQueue>()
    private val sleepingSources = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun wakeUpSource(sourceId: String?) {
        Log.i(VideoCallbackHandle.TAG, "wakeUp: $sourceId")
        if (sourceId == null) return

        sleepingSources.remove(sourceId)
        callbacksBySource[sourceId]?.wakeUp()
    }

    // Once more than 32 sources are tracked, drop the queues that have nothing pending
    private fun trimCallbacks() {
        // For example, with 33 entries of which 5 are empty, all 5 are dropped, leaving 28. A
        // queue that posted its callbacks directly is empty and may be dropped at once; the next
        // register for that source simply creates a new one.
        if (callbacksBySource.size > 32) {
            val callbacks_empty: MutableMap<String, CallbackQueue> = LinkedHashMap()
            for ((key, value) in callbacksBySource) {
                if (value.isEmpty())
                    callbacks_empty[key] = value
            }

            for (key in callbacks_empty.keys)
            callbacksBySource.remove(key)
        }
    }

    override fun register(callback: SourceCallback) {
        // putIfAbsent settles a race between two threads creating the same source's queue: the
        // losing thread's fresh handle is discarded and the stored one is used.
        var queue = callbacksBySource[callback.getSourceId()]
        if (queue == null) {
            queue = VideoCallbackHandle(callback.getSourceId(), sharedHandler).also {
                if (sleepingSources.containsKey(callback.getSourceId()))
                    it.sleep()
            }
            callbacksBySource.putIfAbsent(callback.getSourceId(), queue).also {
                if (it != null)
                    queue = it
            }
        }
        queue!!.register(callback)
        trimCallbacks()
    }

    override fun dispatch(callback: SourceCallback) {
        register(callback)
    }
}
