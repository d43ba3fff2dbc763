/*
 * Serves the face-scan configuration stored under "butterfly_scanface_settings". ScanConfigParser
 * turns the stored JSON into a ScanConfig, and the result is cached in mCachedSettings. A cache
 * hit returns directly. A miss parses storage under a lock on mCachedSettings, and
 * ScanFaceDefaults supplies the value when storage is absent, the key is missing or parsing fails.
 * updateSettings stores new raw JSON and evicts the cached entry under the same lock, so the next
 * read parses again. When no update is passed, it consults SettingsVersionStore to decide whether
 * to load local settings first.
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
import java.util.concurrent.ConcurrentHashMap

class `ScanFaceSettings$$Impl`(storage: SettingsStorage?) : ScanFaceSettings {

    companion object {
        /**
         * Matched against the version recorded in SettingsVersionStore; a mismatch makes
         * updateSettings load settings and then store this value.
         */
        private const val VERSION = -973908580
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds parsed ScanConfig values per key and doubles as the lock shared by the getter's parse
     * path and updateSettings' write-and-evict step.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * When null, reads always produce ScanFaceDefaults values and updates are not persisted.
     */
    private var mStorage = storage
    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())


    private val iEnsure = IEnsureWrapper.getInstance()
    /**
     * Used by SettingsInstanceProvider.obtain; it builds ScanFaceDefaults or ScanConfigParser for
     * those two classes and returns null for any other.
     */
    private val mInstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return if (c == ScanFaceDefaults::class.java) {
                ScanFaceDefaults() as T
            } else if (c == ScanConfigParser::class.java) {
                ScanConfigParser() as T
            } else {
                null
            }
        }
    }

    override val config: ScanConfig
        get() {
            mExposedManager.markExposed("butterfly_scanface_settings")

            if (SettingsExposureManager.shouldLogAccess("butterfly_scanface_settings")) {
                iEnsure?.ensureNotReachHere("get settings key = butterfly_scanface_settings time = ${SettingsExposureManager.getTime()} thread name = ${Thread.currentThread().name}")
            }


            var value: ScanConfig? = null
            if (mCachedSettings.containsKey("butterfly_scanface_settings")) {
                // A concurrent eviction by updateSettings can remove the entry after containsKey,
                // so a null here is replaced by a default and reported.
                value = mCachedSettings["butterfly_scanface_settings"] as ScanConfig?
                if (value == null) {
                    value = SettingsInstanceProvider.obtain(
                        ScanFaceDefaults::class.java,
                        mInstanceCreator
                    ).create()
                    iEnsure?.ensureNotReachHere("value == null butterfly_scanface_settings")
                }
            } else synchronized(mCachedSettings) {
                val storage = mStorage
                if (storage != null && storage.contains("butterfly_scanface_settings")) {
                    val json = storage.getString("butterfly_scanface_settings")
                    val parser = SettingsInstanceProvider.obtain(
                        ScanConfigParser::class.java,
                        mInstanceCreator
                    )
                    try {
                        // Any Exception from the parser is caught below; the default is used and
                        // the failing JSON text is reported.
                        value = parser.parse(json)
                    } catch (e: Exception) {
                        value = SettingsInstanceProvider.obtain(
                            ScanFaceDefaults::class.java,
                            mInstanceCreator
                        ).create()
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "gson from json error$json")
                        }
                        e.printStackTrace()
                    }
                } else {
                    value = SettingsInstanceProvider.obtain(
                        ScanFaceDefaults::class.java,
                        mInstanceCreator
                    ).create()
                }
                // Non-null results, including defaults from the branches above, are cached until
                // evicted; a null parser result is replaced by an uncached default, so the
                // following read parses storage again.
                if (value != null) {
                    mCachedSettings["butterfly_scanface_settings"] = value as Any
                } else {
                    value = SettingsInstanceProvider.obtain(
                        ScanFaceDefaults::class.java,
                        mInstanceCreator
                    ).create()
                    iEnsure?.ensureNotReachHere("value == null key = butterfly_scanface_settings")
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
                VERSION != versionStore.getVersion("butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings")
            ) {
                // On a version mismatch, local settings are loaded; the version is stored unless
                // one-SP mode is on and the load returned nothing, which leaves the reload to
                // happen again next time.
                settingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                try {
                    if (!SettingsExposureManager.isUseOneSpForAppSettings() || settingsUpdate != null) {
                        versionStore.setVersion(
                            "butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings",
                            VERSION
                        )
                    }
                } catch (t: Throwable) {
                    // If the mode check throws, the version is stored only when the load returned
                    // something.
                    if (settingsUpdate != null) {
                        versionStore.setVersion(
                            "butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (!versionStore.isTokenChanged(
                    "butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings",
                    ""
                )
            ) {
                // When the version matches and the token is unchanged, a load happens only once
                // for the one-SP migration, guarded by isOneSpMigrated and markOneSpMigrated.
                try {
                    if (settingsUpdate == null && SettingsExposureManager.isUseOneSpForAppSettings() && !versionStore.isOneSpMigrated(
                            "butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings"
                        )
                    ) {
                        settingsUpdate =
                            SettingsFetcher.getInstance(SettingsContextProvider.getContext()).load("")
                        versionStore.markOneSpMigrated("butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings")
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
            // Storing the raw text and evicting under the cache lock ensures a getter sees either
            // the old parsed value or parses the new text.
            if (jsonObject != null && jsonObject.has("butterfly_scanface_settings")) synchronized(mCachedSettings) {
                storage.putString(
                    "butterfly_scanface_settings",
                    jsonObject.optString("butterfly_scanface_settings")
                )
                mCachedSettings.remove("butterfly_scanface_settings")
            }
            // Saving and recording the token run for any update when storage exists, even if this
            // key is missing from the JSON.
            storage.save()
            versionStore.setToken(
                "butterfly_scanface_settings_com.bytedance.flow.butterfly.settings.ScanFaceSettings",
                settingsUpdate.getToken()
            )
        }
    }
}
