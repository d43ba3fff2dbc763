/*
 * Keeps string values per key in a 50-entry LRU memory map backed by a Keva repo on disk, each
 * wrapped in CacheData with its write time and version code. put updates memory at once and writes
 * JSON to disk on an IO coroutine, while remove clears the pending map, memory and disk under one
 * lock. Reads try memory first, then disk, and copy disk hits into memory. On going to the
 * background the current memory keys are saved to preferences, and at startup those keys are
 * reloaded from disk, skipping entries older than seven days. Logout with a source wipes both disk
 * and memory.
 */
package com.bytedance.flow.butterfly.cache

import android.content.SharedPreferences
import android.app.Activity
import android.util.LruCache
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext.application
import com.bytedance.keva.Keva
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.ConcurrentHashMap

object GlobalBisCache {
    private val keva = Keva.getRepo("GlobalBisCache")

    private val prefs: SharedPreferences = KevaPreferencesCache.getPreferences(application(), "GLOBAL_CACHE_KEY_FOR_BIS")

    private val memoryCache = LruCache<String, CacheData>(50)

    // Latest value per key that is still waiting for its disk write.
    private val pendingWrites = ConcurrentHashMap<String, CacheData>()

    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms, which still fits in an Int.
     */
    private const val cacheTtlMillis = 7 * 24 * 3600 * 1000//7day ago is expired

    private val gson: Gson = Gson()

    init {
        ActivityStack.addStatusListener(object : ActivityStack.ActivityStatusListener {
            override fun onForegroundChanged(activity: Activity, inForeground: Boolean) {
            }

            override fun onBackground() {
                // Only keys still in memory at this moment are saved, so entries already evicted
                // by the LRU are not reloaded at the next start.
                prefs.edit().putStringSet("BIS_CACHE_FIND_KEY", memoryCache.snapshot().keys).apply()
            }
        })

        // Captured once before the coroutine, so every entry is aged against the same instant.
        val now = System.currentTimeMillis()
        // Reload the persisted keys into memory, dropping expired or unreadable entries
        GlobalScope.launchSafely(Dispatchers.IO) {
            prefs.getStringSet("BIS_CACHE_FIND_KEY", mutableSetOf())?.forEach { key ->
                try {
                    keva.getStringJustDisk(key, "")?.takeIf { it.isNotEmpty()}
                        ?.let {
                            gson.fromJson(it, CacheData::class.java)
                        }?.let { cacheData ->
                            if (now - cacheData.createTime > cacheTtlMillis) {
                                // For example, an entry written eight days ago exceeds the
                                // seven-day limit and is erased from disk instead of loaded.
                                keva.erase(key)
                            } else {
                                memoryCache.put(key, cacheData)
                            }
                        }
                } catch (throwable: Throwable) {
                    ALog.e("GlobalBisCache", GsonHelper.toJson(throwable.message))
                    // An entry that fails to parse is erased so it cannot fail again on later
                    // starts.
                    keva.erase(key)
                }

            }
        }

        AccountManager.addListener(object : AccountListener{
            override fun onLogout() {
            }

            override fun onLogoutWithSource(source: String?) {
                GlobalScope.launchSafely {
                    keva.clear()
                    memoryCache.evictAll()
                }

            }
        })

    }

    fun <T> getCachedObject(key: String, cls: Class<T>): T? {
        val json = getCachedValue(key)
        if (json.isNullOrEmpty()) {
            return null
        }
        // A parse failure gives null instead of throwing.
        return runCatching { gson.fromJson(json, cls) }.getOrNull()
    }

    fun remove(key: String) {
        synchronized(pendingWrites) {
            pendingWrites.remove(key)
            memoryCache.remove(key)
            keva.erase(key)
        }
    }

    fun put(key: String, value: String) {
        val cacheData = CacheData(
            key = key,
            value = value,
            createTime = System.currentTimeMillis(),
            versionCode = ServiceLocator.get(AppInfoService::class)?.updateVersionCode?:0
        )
        pendingWrites[key] = cacheData
        memoryCache.put(key, cacheData)
        GlobalScope.launchSafely(Dispatchers.IO) {
            synchronized(pendingWrites) {
                // The two-argument remove succeeds only if no later put replaced this entry, so a
                // superseded write is skipped and only the newest value per key reaches disk. The
                // lock stops remove() from running between this check and the store.
                if (pendingWrites.remove(key, cacheData)) {
                    keva.storeStringJustDisk(key, GsonHelper.toJson(cacheData))
                }
            }
        }
    }

    fun getCachedValue(key: String): String? {
        val cache = memoryCache.get(key)
        if (cache != null) {
            return cache.value
        }
        val jsonStr = keva.getStringJustDisk(key, "")
        if (jsonStr.isNullOrEmpty()) {
            return null
        }
        val report = gson.fromJson(jsonStr, CacheData::class.java)
        if (report != null) {
            // A disk hit is copied into memory so the next read skips the disk.
            memoryCache.put(key, report)
        }
        return report?.value
    }
}
