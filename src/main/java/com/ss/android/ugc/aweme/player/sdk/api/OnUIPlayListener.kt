package com.ss.android.ugc.aweme.player.sdk.api

import com.ss.android.ugc.playerkit.model.PlayerMediaInfo
import org.json.JSONObject

/** Told on the main thread when a video finishes or stops. */
interface OnUIPlayListener {
    fun onPlayCompleted(vid: String) {}

    fun onPlayStop(vid: String, jsonObj: JSONObject?, playerInfo: PlayerMediaInfo?) {}
}
