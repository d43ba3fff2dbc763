package com.ss.android.ugc.aweme.player.sdk.psmv3.session

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallbackHub
import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.player.PlayerThread
import com.ss.android.ugc.playerkit.model.PlayData
import com.ss.android.ugc.playerkit.model.PlayerConfig

/**
 * A play session: a player that plays one PlayData after another and that the session manager
 * recycles and hands out again. What it may be reused for follows the data it last played.
 */
open class PlaySessionV3(
    playerType: PlayerConfig.Type,
    playThread: PlayerThread,
    playData: PlayData?,
    sessionCallback: BasePlayer.EventCallback,
    callbackHub: PlayerCallbackHub?
) : BasePlayer(playerType, playThread, playData, sessionCallback, callbackHub, null) {

    /** Kept alive across recycling: KeepAliveRule reuses only such sessions. */
    @Volatile
    var keepAlive: Boolean = false

    /** Never to be reused, whatever the other rules say. */
    @Volatile
    var forceNotReuse: Boolean = false

    /** Plays with super-resolution on. */
    @Volatile
    var sr: Boolean = false

    @Volatile
    private var recycled: Boolean = false

    /** The play type of the data played (0 with none). */
    fun playType(): Int = playData?.playType ?: 0

    fun isLocked(): Boolean = playData?.locked == true

    fun isKeepAlive(): Boolean = keepAlive

    fun isForceNotReuse(): Boolean = forceNotReuse

    fun isSr(): Boolean = sr

    /** Sessions of one key play alike (same codec and size) and may stand in for each other. */
    fun reuseKey(): Int = 31 * getCodecType() + 31 * 31 * getVideoWidth() + getVideoHeight()

    /** Takes the next data to play: the session is in use again. */
    fun bind(data: PlayData?) {
        playData = data
        recycled = false
    }

    fun isRecycled(): Boolean = recycled

    /** Saved into a recycler: no play uses the session until it is obtained again. */
    open fun onRecycle() {
        recycled = true
    }

    open fun canReuse(): Boolean = !isReleased() && !isError()

    override fun toString(): String =
        "PlaySessionV3(type=${playType()}, codec=${getCodecType()}, ${getVideoWidth()}x${getVideoHeight()}, " +
            "ready=${isReady()}, released=${isReleased()}, recycled=$recycled)"
}
