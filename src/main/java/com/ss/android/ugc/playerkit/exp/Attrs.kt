package com.ss.android.ugc.playerkit.exp

import java.util.concurrent.ConcurrentHashMap

/**
 * One experiment setting: its key, its default and whether it is read before the player's first
 * command. [value] is what the host stored under the key in [values] (set before first use), else
 * the default.
 */
class Attrs<T>(
    val key: String,
    private val defaultValue: T,
    val preCommand: Boolean = false,
) {
    fun value(): T {
        @Suppress("UNCHECKED_CAST")
        return (values[key] as T?) ?: defaultValue
    }

    companion object {
        /** Settings delivered by the host, by key. */
        @JvmField
        val values: MutableMap<String, Any> = ConcurrentHashMap()
    }
}
