package com.ss.android.ugc.aweme.player.sdk.psmv3

import android.util.Log

/** The session manager's log. */
object SessionLog {

    /** Writes one line under a tag. */
    fun interface Logger {
        fun log(tag: String, msg: String)
    }

    @JvmStatic
    var logger: Logger = Logger { tag, msg -> Log.i("PlaySessionV3", "[$tag] $msg") }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d("PlaySessionV3", "[$tag] $msg")
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        logger.log(tag, msg)
    }
}
