/*
 * Reads and refreshes the "butterfly_search_config" setting. The getter records exposure, returns
 * a cached SearchResultConfig when one is present, and otherwise parses the stored JSON with Gson
 * while holding the cache lock, falling back to the Factory default on missing or bad data.
 * updateSettings decides from a stored version, a token change or a one-SP migration mark whether
 * to load settings itself. It then writes the new JSON string into storage and drops the cached
 * entry, so the next read parses it again. The cache map and its lock are the state the two paths
 * share.
 */
package com.fenleza.business.home.search

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.SettingsUpdate
import com.bytedance.news.common.settings.api.exposure.SettingsExposureManager
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.SettingsContextProvider
import com.bytedance.news.common.settings.internal.SettingsFetcher
import com.bytedance.news.common.settings.internal.SettingsInstanceProvider
import com.bytedance.news.common.settings.internal.SettingsVersionStore
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * With null storage, the getter caches and returns the factory default, and updateSettings
 * persists nothing.
 */
class `SearchResultEnableRefreshSettings$$Impl`(mStorage: SettingsStorage?) : SearchResultEnableRefreshSettings {
    private val mExposedManager: SettingsExposureManager
    private val mStickySettings: MutableMap<String, Any> = ConcurrentHashMap()
    private var mStorage: SettingsStorage?
    private val mTransientSettings: MutableMap<String, Any> = ConcurrentHashMap()
    private var iEnsure: IEnsure? = null
    /**
     * Knows only SearchResultConfig.Factory and returns null for any other class;
     * SettingsInstanceProvider uses it whenever a default value is needed.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            if (c == SearchResultConfig.Factory::class.java) {
                return SearchResultConfig.Factory() as T
            }
            return null
        }
    }

    /**
     * Parsed values keyed by setting key; writes and removals happen under
     * synchronized(mCachedSettings), while the fast-path reads take no lock.
     */
    private val mCachedSettings: MutableMap<String, Any> = ConcurrentHashMap()

    companion object {
        private val GSON = Gson()
        // Compared with the version stored for this key in updateSettings; a mismatch makes it
        // load settings.
        private const val VERSION = 219717869
    }

    init {
        this.mStorage = mStorage
        mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
        iEnsure = IEnsureWrapper.getInstance()
    }

    override val searchResultConfig: SearchResultConfig
        get() {
            // Every read marks the key exposed, and when shouldReport allows it, sends a report
            // with the time and thread name.
            mExposedManager.markExposed("butterfly_search_config")
            if (SettingsExposureManager.shouldReport("butterfly_search_config")) {
                val valueEnsure = iEnsure
                valueEnsure?.ensureNotReachHere("get settings key = butterfly_search_config time = " + SettingsExposureManager.getTime() + " thread name = " + Thread.currentThread().name)
            }
            // Fast path: a present entry whose cast gives null is replaced by the factory default
            // and reported.
            val value: SearchResultConfig = if (mCachedSettings.containsKey("butterfly_search_config")) {
                var cachedValue = mCachedSettings.get("butterfly_search_config") as SearchResultConfig?
                if (cachedValue == null) {
                    cachedValue = SettingsInstanceProvider.get(SearchResultConfig.Factory::class.java, mInstanceCreator).create()
                    val cacheEnsure = iEnsure
                    cacheEnsure?.ensureNotReachHere("value == null butterfly_search_config")
                }
                cachedValue
            } else synchronized(mCachedSettings) {
                val storage = mStorage
                var value: SearchResultConfig? = null
                if (storage != null && storage.contains("butterfly_search_config")) {
                    val settingStringValue = storage.getString("butterfly_search_config")
                    try {
                        val type = object : TypeToken<SearchResultConfig>() {}.type
                        // For example, {"pull_refresh_switch":true} yields pullRefreshSwitch =
                        // true; a result that parses to null is handled below.
                        value = GSON.fromJson<SearchResultConfig?>(settingStringValue, type)
                    } catch (e: Exception) {
                        // Malformed JSON yields the default, which is reported with the raw string
                        // and then cached like a parsed value.
                        value = SettingsInstanceProvider.get(SearchResultConfig.Factory::class.java, mInstanceCreator).create()
                        val exceptionEnsure = iEnsure
                        exceptionEnsure?.ensureNotReachHere(e, "gson from json error$settingStringValue")
                        e.printStackTrace()
                    }
                } else {
                    value = SettingsInstanceProvider.get(SearchResultConfig.Factory::class.java, mInstanceCreator).create()
                }
                // Non-null values stay cached until updateSettings removes them; a null result is
                // replaced by the default without caching, so the next read tries storage again.
                if (value != null) {
                    mCachedSettings.put("butterfly_search_config", value)
                } else {
                    value = SettingsInstanceProvider.get(SearchResultConfig.Factory::class.java, mInstanceCreator).create()
                    val notReachEnsure = iEnsure
                    notReachEnsure?.ensureNotReachHere("value == null key = butterfly_search_config")
                }
                value
            }
            return value
        }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var tempUpdate = settingsUpdate
        val versionStore = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())

        // Only a null argument triggers a self-load: on a version mismatch it loads and records
        // VERSION, on a changed token it loads, and otherwise it makes a one-time load for one-SP
        // migration.
        if (tempUpdate == null) {
            if (VERSION != versionStore.getVersion("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings")) {
                tempUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
                try {
                    // The version is left unrecorded only when one-SP mode is on and the load
                    // returned null, so the next call tries again.
                    if (!SettingsExposureManager.isUseOneSpForAppSettingsStatic() || tempUpdate != null) {
                        // 更新版本号
                        versionStore.setVersion("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings", VERSION)
                    }
                } catch (throwable: Throwable) {
                    // If the one-SP check throws, the version is recorded only when the load
                    // returned something.
                    if (tempUpdate != null) {
                        versionStore.setVersion("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (versionStore.isTokenChanged("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings", "")) {
                tempUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
            } else {
                try {
                    // In one-SP mode this key loads once and is then marked migrated, so later
                    // calls skip it.
                    if (tempUpdate == null && SettingsExposureManager.isUseOneSpForAppSettingsStatic() && !versionStore.isOneSpMigrated("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings")) {
                        tempUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
                        versionStore.markOneSpMigrated("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings")
                    }
                } catch (throwable: Throwable) {
                    iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }

        var settings = mStorage
        // Storage is saved and the token stored only when both an update and storage exist.
        if (tempUpdate != null && settings != null) {
            val json = tempUpdate.getSettingsJson()
            // If the JSON lacks the key, the stored string and cache stay as they are, but save
            // and the token write still run.
            if (json != null && json.has("butterfly_search_config")) synchronized(mCachedSettings) {
                settings.putString("butterfly_search_config", json.optString("butterfly_search_config"))
                mCachedSettings.remove("butterfly_search_config")
            }
            settings.save()
            // The saved token is what isTokenChanged compares against on later calls.
            versionStore.saveToken("butterfly_search_config_com.fenleza.business.home.search.SearchResultEnableRefreshSettings", tempUpdate.getToken())
        }
    }
}
