/*
 * Buffers and posts one source's callbacks onto a shared PlayerSurfaceHolder, and can be put to
 * sleep to hold them back until wakeUp. With execTogether set, register appends to the list and
 * posts this Runnable, whose run drains the list in one message. Without it, callbacks are posted
 * one by one while awake and only stored while asleep. In that mode, wakeUp posts a single
 * runnable that replays a snapshot of the stored callbacks in order.
 */
package com.ss.android.ugc.aweme.player.sdk.util.callback

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.util.PlayerSurfaceHolder
import java.util.concurrent.CopyOnWriteArrayList

class VideoCallbackHandle(private val sourceId: String,
                          private val handler: PlayerSurfaceHolder): CallbackQueue, Runnable {
    private val callbacks: CopyOnWriteArrayList<SourceCallback> = CopyOnWriteArrayList()
    private var sleeping = false

    private fun enqueue(callback: SourceCallback) {
        if (sleeping) {
            callbacks.add(callback)
        } else {
            handler.post(Runnable
            { callback.execute() })
        }
    }

    /**
     * Several posts of this runner can pile up; the later runs find the list already empty and
     * return at once.
     */
    private fun addAndSchedule(callback: SourceCallback) {
        callbacks.add(callback)
        if (!sleeping) {
            postRunner()
        }
    }

    private fun schedule() {
        if (execTogether) {
            postRunner()
        } else {
            postCopyDrain()
        }
    }

    private fun postRunner() {
        handler.post(this)
    }

    private fun postCopyDrain() {
        // The snapshot is taken now, and each entry is removed just before it runs, so isEmpty
        // becomes true only once the last one starts.
        val callbacks_cp: MutableList<SourceCallback> = ArrayList(callbacks)
        handler.post((object : Runnable {
            override fun run() {
                for (callback in callbacks_cp) {
                    callbacks.remove(callback)
                    callback.execute()
                }
            }
        }))
    }

    override fun wakeUp() {
        if (sleeping) {
            Log.i(TAG, "$this -> $sourceId -> wakeUp")
            sleeping = false
            schedule()
        }
    }

    fun sleep() {
        if (!sleeping) {
            Log.i(TAG, "$this -> $sourceId -> sleep")
            sleeping = true
        }
    }

    override fun register(callback: SourceCallback) {
        if (execTogether) {
            addAndSchedule(callback)
        } else {
            enqueue(callback)
        }
    }

    override fun isEmpty(): Boolean {
        return callbacks.isEmpty()
    }

    override fun run() {
        // Stops early if sleep is called mid-drain, which leaves the remaining callbacks for the
        // next wakeUp.
        while (!callbacks.isEmpty()) {
            if (sleeping) {
                break
            }
            callbacks.removeAt(0).execute()
            // Without batching, each remaining callback runs in its own posted message
            if (!execTogether) {
                handler.post(this)
                break
            }
        }
    }

    companion object {
        const val TAG = "VideoCallbackMainHandle"
    }
}
