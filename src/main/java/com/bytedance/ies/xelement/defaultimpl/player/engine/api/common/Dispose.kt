package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

/** A part of the player that lets go of what it holds. */
interface Dispose {
    fun release()
}
