/*
 * Backs the image download settings with a storage store, a cache of parsed configs and a version
 * and token record. getConfig returns the cached config; otherwise it parses the stored JSON
 * string, falls back to the default provider's config, and caches non-null results. updateSettings
 * takes an update, or loads one itself when none is passed, depending on version, token and one-SP
 * migration state. It then writes the new JSON string to storage and drops the cache entry so the
 * next getConfig parses it again. Both methods lock on mCachedSettings around cache fills and
 * removals, so a fill cannot survive a concurrent update.
 */
package com.bytedance.flow.butterfly.imageviewer.download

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

internal class `ImageDownloadSettings$$Impl`(storage: SettingsStorage?) : ImageDownloadSettings {

    /**
     * Every branch ends with a config from the cache, the parser or the default provider.
     */
    override fun getConfig(): ImageDownloadConfig? {
        val settingKey = "image_download_settings"
        mExposedManager.markExposed(settingKey)
        // When access reporting is switched on, each read is reported through iEnsure with the
        // time and thread name; nothing is reported if iEnsure is null.
        if (SettingsExposureManager.shouldReportAccess(settingKey)) {
            iEnsure?.ensureNotReachHere(
                "get settings key = $settingKey time = ${SettingsExposureManager.getTime()} thread name = ${Thread.currentThread().name}"
            )
        }
        // The fast path reads the cache without the lock; a miss takes the lock and loads from
        // storage.
        val value: ImageDownloadConfig? = if (mCachedSettings.containsKey(settingKey)) {
            // The entry can disappear after containsKey if updateSettings removes it in the
            // meantime; the read then yields null, and the default config is returned and flagged
            // but not cached.
            mCachedSettings[settingKey] as ImageDownloadConfig?
                ?: SettingsInstanceProvider.getInstance(
                    DefaultImageDownloadConfigProvider::class.java, mInstanceCreator
                ).provide().also {
                    iEnsure?.ensureNotReachHere("value == null $settingKey")
                }
        } else synchronized(mCachedSettings) {
            var config: ImageDownloadConfig? = null
            // A stored string is parsed; a parser exception is caught, reported with the raw JSON,
            // and replaced by the default config, which is then cached like a parsed value.
            if (mStorage != null && mStorage!!.contains(settingKey)) {
                val jsonString = mStorage!!.getString(settingKey)
                val parser = SettingsInstanceProvider.getInstance(
                    ImageDownloadConfigParser::class.java, mInstanceCreator
                )
                config = try {
                    parser.parse(jsonString)
                } catch (e: Exception) {
                    SettingsInstanceProvider.getInstance(
                        DefaultImageDownloadConfigProvider::class.java, mInstanceCreator
                    ).provide().also {
                        iEnsure?.ensureNotReachHere(e, "gson from json error$jsonString")
                        e.printStackTrace()
                    }
                }
            } else {
                // With no stored value, the default config (quality 90) is used and cached below,
                // so later reads skip storage until updateSettings clears the entry.
                config =
                    SettingsInstanceProvider.getInstance(
                        DefaultImageDownloadConfigProvider::class.java, mInstanceCreator
                    ).provide()
            }
            // Only non-null configs are cached; a null parse result returns the default uncached,
            // so the next call parses storage again.
            if (config != null) {
                mCachedSettings[settingKey] = config
                config
            } else {
                SettingsInstanceProvider.getInstance(
                    DefaultImageDownloadConfigProvider::class.java, mInstanceCreator
                ).provide().also {
                    iEnsure?.ensureNotReachHere("value == null key = $settingKey")
                }
            }
        }
        return value
    }

    /**
     * Applies either the given settings update or one this method loads to storage and the cache.
     */
    override fun updateSettings(box: SettingsUpdate?) {
        val localVersion = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        // No update passed in: load one depending on the stored version and migration state
        val value: SettingsUpdate? = box ?: run {
            // A stored version that differs from VERSION forces a fresh load. The new version is
            // recorded unless one-SP mode is on and the load returned null, in which case the next
            // call loads again.
            if (VERSION != localVersion.getVersion(
                    "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings"
                )
            ) {
                val result = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                try {
                    if (!SettingsExposureManager.isUseOneSpForAppSettingsStatic() || result != null) {
                        localVersion.setVersion(
                            "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings",
                            VERSION
                        )
                    }
                } catch (t: Throwable) {
                    // If checking one-SP mode throws, the version is recorded only when the load
                    // returned data.
                    if (result != null) {
                        localVersion.setVersion(
                            "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
                result
            } else if (localVersion.isTokenChanged(
                    "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings",
                    ""
                )
            ) {
                // With the same version but a changed token, the settings are loaded again without
                // touching the version.
                SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
            } else {
                // Otherwise a load happens once per key, only when one-SP mode is on and migration
                // is not yet marked; in any other case the update stays null and the method
                // returns early.
                var result: SettingsUpdate? = null
                try {
                    if (SettingsExposureManager.isUseOneSpForAppSettingsStatic() && !localVersion.isOneSpMigrated(
                            "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings"
                        )
                    ) {
                        result = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                        localVersion.markOneSpMigrated(
                            "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings"
                        )
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
                result
            }
        }
        // Without an update or storage there is nothing to write.
        if (value == null || mStorage == null) return
        val json = value.getSettingsJson()
        // The write and cache removal share the lock with getConfig's load, so a concurrent load
        // either finishes first and is then cleared, or starts afterwards and parses the new
        // string.
        if (json != null && json.has("image_download_settings")) synchronized(mCachedSettings) {
            mStorage!!.putString("image_download_settings", json.optString("image_download_settings"))
            mCachedSettings.remove("image_download_settings")
        }
        // apply and setToken run even when the JSON lacks this key, so the token is recorded for
        // every non-null update.
        mStorage!!.apply()
        localVersion.setToken(
            "image_download_settings_com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadSettings",
            value.getToken()
        )
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Parsed configs keyed by settings key; read without the lock in getConfig, and filled and
     * cleared while holding this map's own monitor.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Factory handed to SettingsInstanceProvider; it builds only the default provider and the
     * parser, and returns null for any other class.
     */
    private val mInstanceCreator =
        object : InstanceCreator {
            override fun <T> create(c: Class<T>): T? {
                return if (c == DefaultImageDownloadConfigProvider::class.java) {
                    DefaultImageDownloadConfigProvider() as? T
                } else if (c == ImageDownloadConfigParser::class.java) {
                    ImageDownloadConfigParser() as? T
                } else {
                    null
                }
            }
        }
    /**
     * Set once in init and may be null, in which case getConfig returns defaults and
     * updateSettings writes nothing.
     */
    private var mStorage: SettingsStorage? = null
    private val mExposedManager: SettingsExposureManager

    private val iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    init {
        mStorage = storage
        mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
    }

    companion object {
        private val GSON = Gson()
        /**
         * Compared with the version stored for this settings key when updateSettings is called
         * without an update.
         */
        private const val VERSION = 237522966
    }
}
