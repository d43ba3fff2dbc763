/*
 * Keeps lookups keyed by Surface in three weak-keyed maps, so an entry goes away once its Surface
 * is no longer strongly reachable elsewhere. Flags can be set, read and cleared, but holders and
 * player callbacks are only read here.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import android.view.Surface
import android.view.SurfaceHolder

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallback

import java.util.WeakHashMap

object SurfaceStateCache {

    private val holders = WeakHashMap<Surface, SurfaceHolder>()

    private val flags = WeakHashMap<Surface, Boolean>()

    private val players = WeakHashMap<Surface, PlayerCallback>()

    @JvmStatic
    fun getHolder(surface: Surface): SurfaceHolder? = holders[surface]

    @JvmStatic
    fun setFlag(surface: Surface, value: Boolean) {
        flags[surface] = value
    }

    @JvmStatic
    fun clearFlag(surface: Surface) {
        flags.remove(surface)
    }

    /**
     * Null means no flag was ever set or it was cleared, which is distinct from false.
     */
    @JvmStatic
    fun getFlag(surface: Surface): Boolean? = flags[surface]

    @JvmStatic
    fun getPlayer(surface: Surface): PlayerCallback? = players[surface]
}
