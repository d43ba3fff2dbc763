/*
 * Keeps the butterfly_feed_settings value as a ButterflyFeedConfig cached in memory and backed by
 * the injected storage. Reads hit mCachedSettings first; on a miss they take that map's lock, run
 * ButterflyFeedConfigParser over the stored value or fall back to ButterflyFeedConfigFactory
 * defaults, and cache non-null results. When given no update, updateSettings consults the per-key
 * version record to decide whether to fetch, then stores the new value and evicts the cache entry
 * inside that same lock.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `ButterflyFeedSettings$$Impl`(private var mStorage: com.bytedance.news.common.settings.api.i?) : ButterflyFeedSettings {
    init {
        MethodCollector.i(5236)
    }

    private val mStickySettings: MutableMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Only ever holds a non-null ButterflyFeedConfig under butterfly_feed_settings: getConfig is
     * the sole writer, and ConcurrentHashMap refuses null values.
     */
    private val mCachedSettings: MutableMap<String, Any> = ConcurrentHashMap()
    private val mInstanceCreator = object : com.bytedance.news.common.settings.internal.e {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> a(c: Class<T>): T? {

            if (c == ButterflyFeedConfigFactory::class.java) {
                return ButterflyFeedConfigFactory() as T
            }

            if (c == ButterflyFeedConfigParser::class.java) {
                return ButterflyFeedConfigParser() as T
            }

            return null
        }
    }

    private val mExposedManager: com.bytedance.news.common.settings.api.b.a_2
    private var iEnsure: IEnsure? = null

    init {
        mExposedManager = com.bytedance.news.common.settings.api.b.a_2.a(com.bytedance.news.common.settings.internal.b_2.b())
        iEnsure = IEnsureWrapper.getInstance()
        MethodCollector.o(5236)
    }

    override fun getConfig(): ButterflyFeedConfig? {
        MethodCollector.i(5303)
        mExposedManager.a("butterfly_feed_settings")
        // A true a_2.c(key) only sends iEnsure a message naming c() and the current thread; it
        // does not stop the read.
        if (com.bytedance.news.common.settings.api.b.a_2.c("butterfly_feed_settings")) {
             iEnsure?.ensureNotReachHere("get settings key = butterfly_feed_settings time = ${com.bytedance.news.common.settings.api.b.a_2.c()} thread name = ${Thread.currentThread().name}")
        }

        var value: ButterflyFeedConfig? = null

        if (mCachedSettings.containsKey("butterfly_feed_settings")) {

            value = mCachedSettings["butterfly_feed_settings"] as ButterflyFeedConfig?

            if (value == null) {

                // Null after containsKey means the entry was removed in between, since the map
                // stores no nulls; fresh defaults are returned and not cached.
                value = com.bytedance.news.common.settings.internal.d_2.a(ButterflyFeedConfigFactory::class.java, mInstanceCreator).createDefault()

                iEnsure?.ensureNotReachHere("value == null butterfly_feed_settings")
            }
        } else synchronized(mCachedSettings) {
           var storage = mStorage
            if (storage != null && storage.a("butterfly_feed_settings")) {
                val json = storage.b("butterfly_feed_settings")

                 val parser = com.bytedance.news.common.settings.internal.d_2.a(ButterflyFeedConfigParser::class.java, mInstanceCreator)
                 try {
                   value = parser.parseButterflyFeedConfig(json)
                 } catch (e: Exception) {
                        // A non-null default from here is cached, so the broken stored value is
                        // not parsed again until an update evicts it.
                        value = com.bytedance.news.common.settings.internal.d_2.a(ButterflyFeedConfigFactory::class.java, mInstanceCreator).createDefault()
                        iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                        e.printStackTrace()
                 }

            } else {
                 value = com.bytedance.news.common.settings.internal.d_2.a(ButterflyFeedConfigFactory::class.java, mInstanceCreator).createDefault()
            }

            if (value != null) {
                mCachedSettings["butterfly_feed_settings"] = value
            } else {
                 // Parser or factory returned null: the value handed back comes from one more
                 // createDefault call and is left uncached, so the next getConfig reads storage
                 // again.
                 value = com.bytedance.news.common.settings.internal.d_2.a(ButterflyFeedConfigFactory::class.java, mInstanceCreator).createDefault()
                 iEnsure?.ensureNotReachHere("value == null key = butterfly_feed_settings")
            }
        }

        MethodCollector.o(5303)
        return value
    }

    /**
     * With a non-null update passed in, the fetch logic is skipped and the update is applied
     * directly.
     */
    override fun updateSettings(update: com.bytedance.news.common.settings.api.e?) {
        MethodCollector.i(5363)

        // Every versionStore call below uses "butterfly_feed_settings_" plus
        // ButterflyFeedSettings' fully qualified class name as its key.
        val versionStore = com.bytedance.news.common.settings.internal.h.a(com.bytedance.news.common.settings.internal.b_2.b())
        var settingsUpdate: com.bytedance.news.common.settings.api.e? = update
        // Without an update passed in, fetch one when the stored version for this key is stale or flagged.
        if (settingsUpdate == null) {
            // A differing stamp always triggers a fetch; VERSION is then recorded except when
            // a_2.b() holds and the fetch returned null, and if b() throws, only a non-null fetch
            // records it.
            if (VERSION != versionStore.c("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name)) {
                settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                try {
                    if (!(com.bytedance.news.common.settings.api.b.a_2.b() && settingsUpdate == null)) {
                        versionStore.a("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name, VERSION)
                    }
                } catch (t: Throwable) {
                    if (settingsUpdate != null) {
                        versionStore.a("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name, VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (versionStore.c("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name, "")) {
                // Matching stamp with versionStore.c(key, "") true also fetches, leaving records
                // unchanged.
                settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
            } else {
                try {
                    // Last case: fetch when a_2.b() is true and versionStore.e(key) is false, then
                    // call d(key); Throwables are only reported.
                    if (settingsUpdate == null && com.bytedance.news.common.settings.api.b.a_2.b()
                            && !versionStore.e("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name)) {
                        settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                        versionStore.d("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name)
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        if (settingsUpdate != null && mStorage != null) {
            val data = settingsUpdate.a()
            // Both steps run under the lock getConfig uses for loading, so no load can interleave
            // between the storage write and the eviction.
            if (data != null && data.has("butterfly_feed_settings")) synchronized(mCachedSettings) {
                mStorage?.b("butterfly_feed_settings", data.optString("butterfly_feed_settings"))
                mCachedSettings.remove("butterfly_feed_settings")
            }
            // These happen for every applied update, whether or not it carried this key.
            mStorage?.a()
            versionStore.b("butterfly_feed_settings_" + ButterflyFeedSettings::class.java.name, settingsUpdate.c())
        }
        MethodCollector.o(5363)
    }

    companion object {

        private val GSON: Gson

        private const val VERSION = 1749495000

        init {
            MethodCollector.i(5421)
            GSON = Gson()
            MethodCollector.o(5421)
        }
    }

}
