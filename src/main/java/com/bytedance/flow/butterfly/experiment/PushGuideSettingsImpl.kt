/*
 * Keeps the push_frequency_settings JSON in storage, with an in-memory cache of the parsed config.
 * config() returns the cached value. On a miss it parses the stored string under the
 * mCachedSettings lock and caches the result, falling back to DefaultConfigFactory defaults when
 * the key is absent or parsing fails. updateSettings() decides whether to fetch new settings, then
 * writes the key's raw JSON to storage and evicts the cache entry under the same lock, so the next
 * read parses again.
 */
package com.bytedance.flow.butterfly.experiment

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
import java.util.concurrent.ConcurrentHashMap

class `PushGuideSettings$$Impl`(storage: SettingsStorage?) : PushGuideSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds the parsed config under the settings key. Writes to it happen while synchronized on
     * this map.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Builds only the two helper classes this settings type requests from
     * SettingsInstanceProvider; any other class yields null.
     */
    private val mInstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return when (c) {
                PushGuideSettings.DefaultConfigFactory::class.java -> PushGuideSettings.DefaultConfigFactory() as? T
                PushGuideSettings.SettingsJsonParser::class.java -> PushGuideSettings.SettingsJsonParser() as? T
                else -> null
            }
        }
    }
    private var mStorage: SettingsStorage? = null
    private var mExposedManager: SettingsExposureManager

    companion object {
        private val GSON = Gson()

        /**
         * updateSettings compares this with the version stored for this key to decide whether to
         * fetch.
         */
        private const val VERSION = -199250709
    }

    private var iEnsure: IEnsure? = null

    init {
        mStorage = storage
        mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
        iEnsure = IEnsureWrapper.getInstance()
    }

    override fun config(): PushGuideSettings.PushGuideConfig? {
        // Exposure is recorded on every read, before any cache lookup.
        mExposedManager.markExposed("push_frequency_settings")

        // When the exposure manager asks for it, the access time and the calling thread name are
        // reported through IEnsure.
        if (SettingsExposureManager.shouldReport("push_frequency_settings")) {
            iEnsure?.ensureNotReachHere(
                "get settings key = push_frequency_settings time = " +
                        SettingsExposureManager.getTime() + " thread name = " + Thread.currentThread().name
            )
        }
        var value: PushGuideSettings.PushGuideConfig? = null
        // This fast path takes no lock. If updateSettings evicts the entry between containsKey and
        // get, get returns null, and a default config is returned without being cached.
        if (mCachedSettings.containsKey("push_frequency_settings")) {
            value =
                mCachedSettings.get("push_frequency_settings") as PushGuideSettings.PushGuideConfig?
            if (value == null) {
                value = SettingsInstanceProvider.getInstance<PushGuideSettings.DefaultConfigFactory>(
                    PushGuideSettings.DefaultConfigFactory::class.java, mInstanceCreator
                ).createDefaultConfig()

                iEnsure?.ensureNotReachHere("value == null push_frequency_settings")
            }
        } else synchronized(mCachedSettings) {
            val storage = mStorage
            // When storage is missing or lacks the key, defaults are used and then cached like a
            // parsed value.
            if (storage?.contains("push_frequency_settings") == true) {
                val json = storage.getString("push_frequency_settings")
                val creator =
                    SettingsInstanceProvider.getInstance<PushGuideSettings.SettingsJsonParser>(
                        PushGuideSettings.SettingsJsonParser::class.java, mInstanceCreator
                    )
                try {
                    value = creator.parseConfig(json)
                } catch (e: Exception) {
                    value = SettingsInstanceProvider.getInstance<PushGuideSettings.DefaultConfigFactory>(
                        PushGuideSettings.DefaultConfigFactory::class.java, mInstanceCreator
                    ).createDefaultConfig()
                    iEnsure?.ensureNotReachHere(e, "gson from json error" + json)
                    e.printStackTrace()
                }

            } else {
                value = SettingsInstanceProvider.getInstance<PushGuideSettings.DefaultConfigFactory>(
                    PushGuideSettings.DefaultConfigFactory::class.java, mInstanceCreator
                ).createDefaultConfig()
            }
            // Only a null parse result, such as from null stored JSON, skips caching, so the next
            // call reads storage again.
            if (value != null) {
                mCachedSettings["push_frequency_settings"] = value
            } else {
                value = SettingsInstanceProvider.getInstance<PushGuideSettings.DefaultConfigFactory>(
                    PushGuideSettings.DefaultConfigFactory::class.java, mInstanceCreator
                ).createDefaultConfig()
                iEnsure?.ensureNotReachHere("value == null key = push_frequency_settings")
            }
        }
        return value
    }

    /**
     * When an update is passed in, only the store step at the end runs. When it is null, the
     * version checks below decide whether to fetch one.
     */
    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var settings: SettingsUpdate? = settingsUpdate
        val versionStore =
            SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        if (settings == null) {
            // 本地记录的版本号与当前版本不同时，重新获取配置
            if (VERSION != versionStore.getVersion("push_frequency_settings_${PushGuideSettings::class.java.name}")) {
                // The fetch comes first, and VERSION is recorded after it, so the next null update
                // skips this branch.
                settings = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                try {
                    // When isUseOneSp() is true and the fetch returned nothing, the method returns
                    // before recording VERSION, so a later call fetches again.
                    if (SettingsExposureManager.isUseOneSp() && (settings == null)) {
                        return
                    }
                    versionStore.putVersion("push_frequency_settings_${PushGuideSettings::class.java.name}", VERSION)
                } catch (th: Throwable) {
                    // If the check throws, VERSION is still recorded as long as the fetch produced
                    // settings.
                    if (settings != null) {
                        versionStore.putVersion("push_frequency_settings_${PushGuideSettings::class.java.name}", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(th, "isUseOneSpForAppSettingsStatic error")
                }
            } else {
                // The versions agree; the code fetches again when matchesVersion reports a match
                // for this key.
                if (versionStore.matchesVersion("push_frequency_settings_${PushGuideSettings::class.java.name}", "")) {
                    settings = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                } else {
                    try {
                        // Otherwise, while isUseOneSp() is true, the fetch runs at most once per
                        // key, tracked by the fetched mark.
                        if ((settings == null) && SettingsExposureManager.isUseOneSp()) {
                            if (!versionStore.isFetched("push_frequency_settings_${PushGuideSettings::class.java.name}")) {
                                settings = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                                versionStore.markFetched("push_frequency_settings_${PushGuideSettings::class.java.name}")
                            }
                        }
                    } catch (th: Throwable) {
                        iEnsure?.ensureNotReachHere(th, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            }
        }
        if ((settings != null) && (mStorage != null)) {
            val jsonObj = settings.getSettingsJson()
            // The raw string is stored and the cache entry evicted under the config() lock, so the
            // next read parses the new JSON. If the key is absent, storage and cache keep the old
            // value.
            if (jsonObj?.has("push_frequency_settings") == true) synchronized(mCachedSettings) {
                mStorage?.putString(
                    "push_frequency_settings", jsonObj.optString("push_frequency_settings")
                )
                mCachedSettings.remove("push_frequency_settings")
            }
            // The commit and the version name are written whenever settings arrived, even when
            // they lack this key.
            mStorage?.commit()
            versionStore.putVersionName(
                "push_frequency_settings_${PushGuideSettings::class.java.name}",
                settings.version)
        }
    }
}
