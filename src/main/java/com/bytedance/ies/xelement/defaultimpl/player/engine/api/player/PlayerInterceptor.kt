package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions

/**
 * Asked before the player acts: true stops the operation, and an interceptor stops nothing unless it says so. A
 * play request may be rewritten; by default it goes on as it is.
 */
interface PlayerInterceptor {
    fun interceptAll(): Boolean = false
    fun interceptSeek(options: PlayOptions?): Boolean = false
    fun interceptError(options: PlayOptions?): Boolean = false
    fun interceptStop(options: PlayOptions?): Boolean = false
    fun interceptStart(options: PlayOptions?): Boolean = false
    fun transformRequest(info: PlayerEventInfo?): PlayerEventInfo? = info
}
