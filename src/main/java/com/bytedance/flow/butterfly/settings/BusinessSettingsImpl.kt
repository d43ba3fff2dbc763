/*
 * Serves butterfly_business_config from a per-instance cache over the injected storage.
 * getSettingsData returns the cached value, or, under the cache map's lock, parses the stored
 * value or falls back to defaults and caches any non-null result. updateSettings takes or fetches
 * an update, writes this key's value, when present, into storage and drops the cached entry under
 * that same lock, so the next read parses the new value.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * With mStorage null, reads always fall back to defaults and updateSettings applies nothing,
 * though it may still fetch and record versions.
 */
class `BusinessSettings$$Impl`(private var mStorage: com.bytedance.news.common.settings.api.i?) : BusinessSettings {
    init {
        MethodCollector.i(5230)
    }

    private val mStickySettings: MutableMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * ConcurrentHashMap rejects null values, so only non-null results are cached; the map also
     * serves as the lock for loads and updates.
     */
    private val mCachedSettings: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Yields new BusinessConfigDefaults or BusinessConfigParser instances for exactly those
     * classes, null for any other.
     */
    private val mInstanceCreator = object : com.bytedance.news.common.settings.internal.e {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> a(c: Class<T>): T? {

            if (c == BusinessConfigDefaults::class.java) {
                return BusinessConfigDefaults() as T
            }

            if (c == BusinessConfigParser::class.java) {
                return BusinessConfigParser() as T
            }

            return null
        }
    }

    private val mExposedManager: com.bytedance.news.common.settings.api.b.a_2
    private var iEnsure: IEnsure? = null

    init {
        mExposedManager = com.bytedance.news.common.settings.api.b.a_2.a(com.bytedance.news.common.settings.internal.b_2.b())
        iEnsure = IEnsureWrapper.getInstance()
        MethodCollector.o(5230)
    }

    /**
     * Cases: a cache hit returns without locking; a parse exception caches defaults, so the bad
     * value stays unparsed until updateSettings drops the entry; a null parse result returns
     * uncached defaults, so the next call reads storage again.
     */
    override fun getSettingsData(): BusinessConfigSettingsData? {
        MethodCollector.i(5299)
        mExposedManager.a("butterfly_business_config")
        if (com.bytedance.news.common.settings.api.b.a_2.c("butterfly_business_config")) {
             iEnsure?.ensureNotReachHere("get settings key = butterfly_business_config time = ${com.bytedance.news.common.settings.api.b.a_2.c()} thread name = ${Thread.currentThread().name}")
        }

        var value: BusinessConfigSettingsData? = null

        if (mCachedSettings.containsKey("butterfly_business_config")) {

            // containsKey and get are separate calls, so an updateSettings removal between them
            // yields null here, which falls back to uncached defaults.
            value = mCachedSettings["butterfly_business_config"] as BusinessConfigSettingsData?

            if (value == null) {

                value = com.bytedance.news.common.settings.internal.d_2.a(BusinessConfigDefaults::class.java, mInstanceCreator).createDefaultBusinessConfig()

                iEnsure?.ensureNotReachHere("value == null butterfly_business_config")
            }
        } else synchronized(mCachedSettings) {
           var storage = mStorage
            if (storage != null && storage.a("butterfly_business_config")) {
                val json = storage.b("butterfly_business_config")

                 val parser = com.bytedance.news.common.settings.internal.d_2.a(BusinessConfigParser::class.java, mInstanceCreator)
                 try {
                   value = parser.parseBusinessConfig(json)
                 } catch (e: Exception) {
                        value = com.bytedance.news.common.settings.internal.d_2.a(BusinessConfigDefaults::class.java, mInstanceCreator).createDefaultBusinessConfig()
                        iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                        e.printStackTrace()
                 }

            } else {
                 value = com.bytedance.news.common.settings.internal.d_2.a(BusinessConfigDefaults::class.java, mInstanceCreator).createDefaultBusinessConfig()
            }

            if (value != null) {
                mCachedSettings["butterfly_business_config"] = value
            } else {
                 value = com.bytedance.news.common.settings.internal.d_2.a(BusinessConfigDefaults::class.java, mInstanceCreator).createDefaultBusinessConfig()
                 iEnsure?.ensureNotReachHere("value == null key = butterfly_business_config")
            }
        }

        MethodCollector.o(5299)
        return value
    }

    /**
     * Applies an update only when it and mStorage are both non-null; with no argument, one may be
     * fetched via f.a(...).a("").
     */
    override fun updateSettings(update: com.bytedance.news.common.settings.api.e?) {
        MethodCollector.i(5358)

        val versionStore = com.bytedance.news.common.settings.internal.h.a(com.bytedance.news.common.settings.internal.b_2.b())
        var settingsUpdate: com.bytedance.news.common.settings.api.e? = update
        // Without an update passed in, fetch one when the stored version for this key is stale or flagged.
        if (settingsUpdate == null) {
            // Stamp differs from VERSION: fetch, then record VERSION unless a_2.b() is true and
            // nothing came back, leaving the stale stamp so the next call fetches again; if b()
            // throws, VERSION is recorded only when an update arrived.
            if (VERSION != versionStore.c("butterfly_business_config_" + BusinessSettings::class.java.name)) {
                settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                try {
                    if (!(com.bytedance.news.common.settings.api.b.a_2.b() && settingsUpdate == null)) {
                        versionStore.a("butterfly_business_config_" + BusinessSettings::class.java.name, VERSION)
                    }
                } catch (t: Throwable) {
                    if (settingsUpdate != null) {
                        versionStore.a("butterfly_business_config_" + BusinessSettings::class.java.name, VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (versionStore.c("butterfly_business_config_" + BusinessSettings::class.java.name, "")) {
                // Stamp matches but versionStore.c(key, "") is true: fetch, writing no record.
                settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
            } else {
                try {
                    // Otherwise fetch only if a_2.b() is true and versionStore.e(key) is false,
                    // then call d(key); a Throwable is reported, not thrown.
                    if (settingsUpdate == null && com.bytedance.news.common.settings.api.b.a_2.b()
                            && !versionStore.e("butterfly_business_config_" + BusinessSettings::class.java.name)) {
                        settingsUpdate = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                        versionStore.d("butterfly_business_config_" + BusinessSettings::class.java.name)
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        if (settingsUpdate != null && mStorage != null) {
            val data = settingsUpdate.a()
            // Sharing the cache-miss lock means a concurrent getSettingsData sees either the old
            // cached value or parses the newly stored one.
            if (data != null && data.has("butterfly_business_config")) synchronized(mCachedSettings) {
                mStorage?.b("butterfly_business_config", data.optString("butterfly_business_config"))
                mCachedSettings.remove("butterfly_business_config")
            }
            // Runs for any non-null update, even one lacking this key.
            mStorage?.a()
            versionStore.b("butterfly_business_config_" + BusinessSettings::class.java.name, settingsUpdate.c())
        }
        MethodCollector.o(5358)
    }

    companion object {

        private val GSON: Gson

        private const val VERSION = 191971029

        init {
            MethodCollector.i(5394)
            GSON = Gson()
            MethodCollector.o(5394)
        }
    }

}
