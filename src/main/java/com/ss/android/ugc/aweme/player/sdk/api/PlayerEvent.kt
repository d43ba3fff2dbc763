package com.ss.android.ugc.aweme.player.sdk.api

import android.text.TextUtils

/**
 * The base IPlayer callback event.
 *
 * `sourceID`: Indicates which video's information currently callback.
 */
open class PlayerEvent protected constructor(open val sourceID: String) {
    /**
     * Both null and "" count as missing, and the dispatcher filters on this check.
     */
    open fun hasSourceId(): Boolean {
        return !TextUtils.isEmpty(sourceID)
    }

    override fun toString(): String {
        return "PlayerCallbackEvent($sourceID)"
    }

    companion object
}
