/*
 * Runs a block either at once on the calling thread or later on the main looper, chosen on each
 * call by the postToMain flag.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(postToMain: Boolean, block: () -> Unit) {
        postOrRun(postToMain, block)
    }

    private fun postOrRun(postToMain: Boolean, block: () -> Unit) {
        if (postToMain) {
            mainHandler.post { block() }
        } else {
            block()
        }
    }
}
