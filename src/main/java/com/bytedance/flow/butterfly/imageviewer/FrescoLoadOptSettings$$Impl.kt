/*
 * Implements the fresco_load_opt_settings interface over a key-value SettingsStorage.
 * updateSettings stores the raw JSON string for the key, and config() parses it lazily into a
 * Config and caches it. When called with no update, updateSettings decides for itself whether to
 * fetch, based on a stored version, a changed token or a pending one-store migration.
 * mCachedSettings is the state the two share: updateSettings evicts the parsed value under the
 * map's lock, so the next config() parses the new string.
 */
package com.bytedance.flow.butterfly.imageviewer

import com.bytedance.news.common.settings.api.SettingsStorage
import com.bytedance.news.common.settings.api.SettingsUpdate
import com.bytedance.news.common.settings.api.exposure.SettingsExposureManager
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.SettingsContextProvider
import com.bytedance.news.common.settings.internal.SettingsFetcher
import com.bytedance.news.common.settings.internal.SettingsInstanceProvider
import com.bytedance.news.common.settings.internal.SettingsVersionStore
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `FrescoLoadOptSettings$$Impl`(private val mStorage: SettingsStorage?) : FrescoLoadOptSettings {

    companion object {
        private val GSON = Gson()
        private const val VERSION = 106539855
    }

    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    /**
     * Holds parsed Config values by key. Each update that writes the key removes the entry, and
     * config() checks it first without locking.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()

    /**
     * Maps only the two nested helper classes to new instances and returns null for any other
     * class. It is passed to SettingsInstanceProvider.obtain wherever a parser or default factory
     * is needed.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T : Any?> create(c: Class<T>?): T? {
            return when (c) {
                FrescoLoadOptSettings.DefaultConfigFactory::class.java -> {
                    FrescoLoadOptSettings.DefaultConfigFactory() as T
                }
                FrescoLoadOptSettings.ConfigParser::class.java -> {
                    FrescoLoadOptSettings.ConfigParser() as T
                }
                else -> {
                    null
                }
            }
        }
    }
    private val mExposedManager: SettingsExposureManager =
        SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
    private val iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    override fun updateSettings(e: SettingsUpdate?) {
        var settingsUpdate = e
        val storage = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        // Key under which the version, token and one-store migration flag are kept in the version
        // store.
        val key = "fresco_load_opt_settings_${FrescoLoadOptSettings::class.java.canonicalName}"
        // A null update means this class loads settings itself, and at most one of the three
        // branches below fetches.
        if (settingsUpdate == null) {
            // On a version mismatch it fetches, then records VERSION so later calls skip this
            // branch.
            if (VERSION != storage.getVersion(key)) {
                settingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
                try {
                    // The version is recorded unless one-store mode is on and the fetch returned
                    // null, in which case the next call fetches again. If the mode check throws,
                    // the version is recorded only when something was fetched, and the error is
                    // reported.
                    if (!(SettingsExposureManager.isUseOneSpForAppSettings() && settingsUpdate == null)) {
                        storage.setVersion(key, VERSION)
                    }
                } catch (error: Throwable) {
                    if (settingsUpdate != null) {
                        storage.setVersion(key, VERSION)
                    }
                    iEnsure?.ensureNotReachHere(error, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (storage.isTokenChanged(key, "")) {
                // Same version but a changed token: it refetches without touching the version.
                settingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
            } else {
                try {
                    // Otherwise it fetches once when one-store mode is on and this key is not yet
                    // migrated, then marks the key so later calls skip the fetch; a failure here
                    // is only reported.
                    if (settingsUpdate == null && SettingsExposureManager.isUseOneSpForAppSettings()
                        && !storage.isOneSpMigrated(key)
                    ) {
                        settingsUpdate =
                            SettingsFetcher.getInstance(SettingsContextProvider.getContext()).loadSettings("")
                        storage.markOneSpMigrated(key)
                    }
                } catch (error: Throwable) {
                    iEnsure?.ensureNotReachHere(error, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }

        // Nothing is written when no update was given or fetched, or when there is no storage.
        if (settingsUpdate != null && mStorage != null) {
            val json = settingsUpdate.getSettingsJson()
            // Only a JSON that carries the key overwrites the stored string. Write and eviction
            // share the lock that config() parses under, so a parse of the old string cannot be
            // cached after the new one is written.
            if (json != null && json.has("fresco_load_opt_settings")) synchronized(mCachedSettings) {
                mStorage.putString("fresco_load_opt_settings", json.optString("fresco_load_opt_settings"))
                mCachedSettings.remove("fresco_load_opt_settings")
            }
            // apply() and the token update run even when the JSON lacked the key.
            mStorage.apply()
            storage.setToken(key, settingsUpdate.getToken())
        }
    }

    override fun config(): FrescoLoadOptSettings.Config? {
        mExposedManager.markExposed("fresco_load_opt_settings")
        // When the exposure manager asks for it, each read is reported with the time and thread
        // name.
        if (SettingsExposureManager.shouldReport("fresco_load_opt_settings")) {
            iEnsure?.ensureNotReachHere(
                "get settings key = fresco_load_opt_settings time = ${SettingsExposureManager.getTime()} thread name = ${Thread.currentThread().name}"
            )
        }
        // Lock-free fast path. The map holds no nulls, so the cast yields null only if an update
        // removed the entry after containsKey; then the default factory's result is returned and
        // reported.
        if (mCachedSettings.containsKey("fresco_load_opt_settings")) {
            return mCachedSettings["fresco_load_opt_settings"] as FrescoLoadOptSettings.Config? ?: SettingsInstanceProvider.obtain(
                FrescoLoadOptSettings.DefaultConfigFactory::class.java, mInstanceCreator
            ).create().also {
                iEnsure?.ensureNotReachHere("value == null fresco_load_opt_settings")
            }
        }
        // Slow path under the lock shared with updateSettings: it parses the stored string, or
        // uses the default when nothing is stored.
        synchronized(mCachedSettings) {
            var value: FrescoLoadOptSettings.Config? = null
            if (mStorage != null && mStorage.contains("fresco_load_opt_settings")) {
                val json = mStorage.getString("fresco_load_opt_settings")
                val configParser = SettingsInstanceProvider.obtain(
                    FrescoLoadOptSettings.ConfigParser::class.java, mInstanceCreator
                )
                // A parse exception falls back to the default factory and is reported with the
                // JSON that failed.
                value = try {
                    configParser.parse(json)
                } catch (e: Exception) {
                    SettingsInstanceProvider.obtain(
                        FrescoLoadOptSettings.DefaultConfigFactory::class.java,
                        mInstanceCreator
                    ).create().also {
                        iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                        e.printStackTrace()
                    }
                }
            } else {
                value = SettingsInstanceProvider.obtain(
                    FrescoLoadOptSettings.DefaultConfigFactory::class.java, mInstanceCreator
                ).create()
            }

            // Only a non-null value can be cached in the concurrent map. Because
            // DefaultConfigFactory.create returns null, config() returns null whenever no
            // parseable string is stored, and every such read takes this lock again.
            if (value != null) {
                mCachedSettings["fresco_load_opt_settings"] = value
                return value
            }
            // 如果value仍然为空，则使用默认值
            return SettingsInstanceProvider.obtain(
                FrescoLoadOptSettings.DefaultConfigFactory::class.java, mInstanceCreator
            ).create().also {
                iEnsure?.ensureNotReachHere("value == null key = fresco_load_opt_settings")
            }
        }
    }

}
