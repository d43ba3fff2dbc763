/*
 * Serves the praise SDK configuration stored under "praise_sdk_settings". It parses the stored
 * JSON with Gson once and caches the result. The praiseSdkConfig getter reads the cache first. On
 * a cache miss it parses storage while holding a lock on mCachedSettings, and it falls back to the
 * factory's default when storage is absent, the key is missing or parsing fails. updateSettings
 * writes new raw JSON into storage and evicts the cached entry under that same lock, so the next
 * read parses again. When no update is passed, updateSettings uses SettingsVersionStore to decide
 * whether to load local settings first.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.SettingsUpdate
import com.bytedance.news.common.settings.api.exposure.SettingsExposureManager
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.SettingsContextProvider
import com.bytedance.news.common.settings.internal.SettingsFetcher
import com.bytedance.news.common.settings.internal.SettingsInstanceProvider
import com.bytedance.news.common.settings.internal.SettingsVersionStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class `PraiseSdkSettings$$Impl`(storage: SettingsStorage?) : PraiseSdkSettings {

    companion object {
        /**
         * Compared with the version recorded in SettingsVersionStore; when the two differ,
         * updateSettings loads settings and records this value.
         */
        private const val VERSION = -1457481621
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds the parsed config per key and also serves as the lock that orders storage parsing
     * against updateSettings writes; an entry stays until updateSettings evicts it.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * May be null; in that case every read returns the factory default and updateSettings persists
     * nothing.
     */
    private var mStorage = storage
    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())


    private val iEnsure = IEnsureWrapper.getInstance()
    /**
     * Supplies instances for SettingsInstanceProvider.obtain: a new PraiseSdkConfigFactory for
     * that class, and null for any other class.
     */
    private val mInstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return if (c == PraiseSdkConfig.PraiseSdkConfigFactory::class.java) {
                PraiseSdkConfig.PraiseSdkConfigFactory() as T
            } else {
                null
            }
        }
    }

    override val praiseSdkConfig: PraiseSdkConfig
        get() {
            mExposedManager.markExposed("praise_sdk_settings")

            if (SettingsExposureManager.shouldLogAccess("praise_sdk_settings")) {
                iEnsure?.ensureNotReachHere("get settings key = praise_sdk_settings time = ${SettingsExposureManager.getTime()} thread name = ${Thread.currentThread().name}")
            }


            var value: PraiseSdkConfig? = null
            if (mCachedSettings.containsKey("praise_sdk_settings")) {
                // updateSettings on another thread can evict the entry between containsKey and
                // this get, so a null here falls back to the default and is reported.
                value = mCachedSettings["praise_sdk_settings"] as PraiseSdkConfig?
                if (value == null) {
                    value = SettingsInstanceProvider.obtain(
                        PraiseSdkConfig.PraiseSdkConfigFactory::class.java,
                        mInstanceCreator
                    ).createDefault()
                    iEnsure?.ensureNotReachHere("value == null praise_sdk_settings")
                }
            } else synchronized(mCachedSettings) {
                val storage = mStorage
                if (storage != null && storage.contains("praise_sdk_settings")) {
                    val json = storage.getString("praise_sdk_settings")
                    try {
                        value =
                            GSON.fromJson<PraiseSdkConfig>(
                                json,
                                object : TypeToken<PraiseSdkConfig>() {}.type
                            )
                    } catch (e: Exception) {
                        // Any exception from parsing yields the default and is reported together
                        // with the JSON text that failed.
                        value = SettingsInstanceProvider.obtain(
                            PraiseSdkConfig.PraiseSdkConfigFactory::class.java,
                            mInstanceCreator
                        ).createDefault()
                        iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                        e.printStackTrace()
                    }
                } else {
                    value = SettingsInstanceProvider.obtain(
                        PraiseSdkConfig.PraiseSdkConfigFactory::class.java,
                        mInstanceCreator
                    ).createDefault()
                }
                // Any non-null result, including a default from the branches above, stays cached
                // until the next eviction; a null parse result is replaced by a default that is
                // not cached, so the next read parses storage again.
                if (value != null) {
                    mCachedSettings["praise_sdk_settings"] = value as Any
                } else {
                    value = SettingsInstanceProvider.obtain(
                        PraiseSdkConfig.PraiseSdkConfigFactory::class.java,
                        mInstanceCreator
                    ).createDefault()
                    iEnsure?.ensureNotReachHere("value == null key = praise_sdk_settings")
                }
            }
            return value!!
        }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        val versionStore = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        var settingsUpdate = settingsUpdate
        // Without an update, fall back to locally stored settings when the version, token or storage mode changed
        if (settingsUpdate == null) {
            if (
                VERSION != versionStore.getVersion("praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings")
            ) {
                // On a version mismatch, local settings are loaded, and the new version is
                // recorded unless one-SP mode is on and nothing was loaded; in that mode an empty
                // load is retried on the next call.
                settingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                try {
                    if (!SettingsExposureManager.isUseOneSpForAppSettings() || settingsUpdate != null) {
                        versionStore.setVersion(
                            "praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings",
                            VERSION
                        )
                    }
                } catch (t: Throwable) {
                    // If the one-SP mode check throws, the version is recorded only when something
                    // was loaded.
                    if (settingsUpdate != null) {
                        versionStore.setVersion(
                            "praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (!versionStore.isTokenChanged(
                    "praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings",
                    ""
                )
            ) {
                // When the version matches and the token is unchanged, settings load only for the
                // one-time one-SP migration, and markOneSpMigrated prevents it from repeating.
                try {
                    if (settingsUpdate == null && SettingsExposureManager.isUseOneSpForAppSettings() && !versionStore.isOneSpMigrated(
                            "praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings"
                        )
                    ) {
                        settingsUpdate =
                            SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                        versionStore.markOneSpMigrated("praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings")
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else {
                // When the version matches but the token has changed, local settings are loaded.
                settingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
            }
        }

        val storage = mStorage
        if (settingsUpdate != null && storage != null) {
            val jsonObject = settingsUpdate.getSettingsJson()
            // Writing the raw text and evicting under the cache lock means a concurrent getter
            // either finishes with the old value first or parses the new text afterwards.
            if (jsonObject != null && jsonObject.has("praise_sdk_settings")) synchronized(mCachedSettings) {
                storage.putString(
                    "praise_sdk_settings",
                    jsonObject.optString("praise_sdk_settings")
                )
                mCachedSettings.remove("praise_sdk_settings")
            }
            // Saving storage and recording the token happen whenever both an update and storage
            // exist, even if the JSON lacks this key.
            storage.save()
            versionStore.setToken(
                "praise_sdk_settings_com.bytedance.flow.butterfly.settings.PraiseSdkSettings",
                settingsUpdate.getToken()
            )
        }
    }
}
