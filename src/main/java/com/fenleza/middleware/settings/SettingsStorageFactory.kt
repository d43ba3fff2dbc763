/*
 * Hands out one SettingsStorage per storage key and caches the instances in a process-wide map.
 * Repeated requests for a key therefore share the same preferences and editor. The two-argument
 * overload ignores its flag and delegates with fixed values, and the three-argument overload uses
 * neither flag.
 */
package com.fenleza.middleware.settings

import com.bytedance.news.common.settings.api.j
import com.bytedance.news.common.settings.internal.b_2
import java.util.concurrent.ConcurrentHashMap

/**
 * Storage factory that creates/retrieves the default SharedPreferences backed storage instances.
 */
class SettingsStorageFactory : j {
    
    companion object {
        private val storageCache = ConcurrentHashMap<String, SettingsStorage>()
    }
    
    override fun a(storageKey: String, ignored: Boolean): com.bytedance.news.common.settings.api.i {
        return a(storageKey, true, false)
    }
    
    override fun a(storageKey: String, requireCopy: Boolean, isMainProcess: Boolean): com.bytedance.news.common.settings.api.i {
        // A cached instance is returned at once; otherwise a new one is built with the context
        // from b_2.b() and stored under the key.
        storageCache[storageKey]?.let { return it }
        
        val context = b_2.b()
        val storage = SettingsStorage(context, storageKey)
        storageCache[storageKey] = storage
        return storage
    }
}
