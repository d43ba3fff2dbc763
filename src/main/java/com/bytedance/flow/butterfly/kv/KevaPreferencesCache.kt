/*
 * Keeps one KevaPreferences per name, creating it on first request under a lock.
 */
package com.bytedance.flow.butterfly.kv

import android.content.Context
import android.content.SharedPreferences
import java.util.WeakHashMap

object KevaPreferencesCache {
    private val preferencesCache = WeakHashMap<String, SharedPreferences>()

    @JvmStatic
    @Synchronized
    fun getPreferences(context: Context, name: String, multiProcess: Boolean = false, developEv: DevelopEnvironment = DevelopEnvironment.ONLINE): SharedPreferences {
        // Keyed by name only: a later call with other multiProcess or developEv values gets the
        // first instance while it remains cached.
        return preferencesCache[name] ?: KevaPreferences(context, name, multiProcess, developEv)
                .also { preferencesCache[name] = it }
    }
}
