/*
 * Serves the "downloader_settings" value to callers and stores new values from fetched updates.
 * getConfig first checks a per-instance cache. On a miss it parses the stored string with
 * DownloaderConfigParser while holding a lock on that cache, falls back to
 * DownloaderConfigFactory's default when the key is absent or parsing fails, and caches any
 * non-null result. updateSettings may fetch an update itself, decided by the version store. It
 * then writes the key's string into storage, drops the cached entry so the next getConfig parses
 * it again, commits, and records the raw JSON. Both methods use mCachedSettings as their shared
 * lock and state.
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
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * When mStorage is null, getConfig returns the factory default on each miss, and updateSettings
 * returns before committing or recording anything.
 */
class `DownloaderSettings$$Impl`(private var mStorage: SettingsStorage?) : DownloaderSettings {

    companion object {
        /**
         * updateSettings compares this value with the version recorded under this class's key, and
         * a mismatch makes it fetch.
         */
        private const val VERSION = 403629549
        private val GSON = Gson()
    }


    private val mStickySettings = ConcurrentHashMap<String, Any>()


    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * A present entry lets getConfig skip storage. The map also serves as the lock that orders
     * parsing against updateSettings' write-and-remove.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()


    /**
     * Returns a fresh instance for each of the two classes requested below, and null for any other
     * class.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {

        override fun <T : Any> newInstance(c: Class<T>): T? = when (c) {
            DownloaderConfigFactory::class.java -> DownloaderConfigFactory() as T
            DownloaderConfigParser::class.java -> DownloaderConfigParser() as T
            else -> null
        }
    }

    private val mExposedManager = SettingsExposureManager.create(SettingsContextProvider.context())

    override fun getConfig(): DownloaderConfig? {
        // The read is recorded on every call, before the exposure check below.
        mExposedManager.record("downloader_settings")
        var value: DownloaderConfig? = null
        // An exposed key only produces a report with the time and thread name; a value is still
        // returned.
        if (SettingsExposureManager.isExposed("downloader_settings")) {
            iEnsure?.ensureNotReachHere(
                "get settings key = downloader_settings time = " + SettingsExposureManager.exposureTime()
                + " thread name = " + Thread.currentThread().name
            )
        }
        if (mCachedSettings.containsKey("downloader_settings")) {
            value = mCachedSettings["downloader_settings"] as DownloaderConfig?
            if (value == null) {
                // The map holds no null values, so a null here means updateSettings removed the
                // entry between containsKey and get. The default is then returned without being
                // cached.
                value = SettingsInstanceProvider.of(
                    DownloaderConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
                iEnsure?.ensureNotReachHere("value == null downloader_settings")
            }
        } else synchronized(mCachedSettings) {
            // The cache is not checked again inside the lock, so two threads that miss at the same
            // moment both parse the string, and the later put replaces the earlier one.
            val storage = mStorage
            if (storage != null && storage.contains("downloader_settings")) {
                val json = storage.getString("downloader_settings")
                val adapter = SettingsInstanceProvider.of(
                    DownloaderConfigParser::class.java,
                    mInstanceCreator
                )
                try {
                    // A parse exception falls back to the factory default, reports the offending
                    // JSON and prints the stack trace.
                    value = adapter.parse(json)
                } catch (e: Exception) {
                    value = SettingsInstanceProvider.of(
                        DownloaderConfigFactory::class.java,
                        mInstanceCreator
                    ).createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                }
            } else {
                //get default value
                value = SettingsInstanceProvider.of(
                    DownloaderConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
            }

            // Only a non-null value is cached. A null from parse or from the default is replaced
            // by a fresh default, left uncached and reported, so the next call reads storage
            // again.
            if (value != null) {
                mCachedSettings.put("downloader_settings", value)
            } else {
                value = SettingsInstanceProvider.of(
                    DownloaderConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = downloader_settings")
            }
        }
        return value
    }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var settingsUpdate = settingsUpdate


        // Entries in the version store are keyed by the setting key joined with this interface's
        // full name.
        val versionStore = SettingsVersionStore.of(SettingsContextProvider.context())

        //fetch
        if (settingsUpdate == null) {
            //version update
            if (VERSION != versionStore.getVersion("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings")) {
                // Reached only when no update was passed in and the recorded version differs from
                // VERSION.
                settingsUpdate = SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                try {
                    // With exposure checking on, a null fetch returns without recording the
                    // version, so the next null-argument call fetches again. With checking off,
                    // the version is recorded even if the fetch returned nothing.
                    if (SettingsExposureManager.shouldCheckExposure()) {
                        if (settingsUpdate == null) {
                            return
                        }
                    }
                    //update version
                    versionStore.setVersion("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings", VERSION)
                } catch (t: Throwable) {
                    //update version
                    if (settingsUpdate != null) {
                        // After a throw, the version is recorded only if an update was actually
                        // fetched; the error is reported either way.
                        versionStore.setVersion("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else {
                // The version matches, but if hasVersion reports true for an empty second
                // argument, a fetch happens anyway.
                if (versionStore.hasVersion("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings", "")) {
                    settingsUpdate =
                        SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                } else {
                    try {
                        // Otherwise the code fetches only when exposure checking is on and no
                        // version is recorded, and then clears the version entry.
                        if (settingsUpdate == null && SettingsExposureManager.shouldCheckExposure()
                            && !versionStore.isVersionRecorded("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings")
                        ) {
                            settingsUpdate =
                                SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                            versionStore.clearVersion("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings")
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            }
        }
        // Nothing to apply: storage, the cache and the version store stay untouched.
        if (settingsUpdate == null) {
            return
        }
        val storage = mStorage ?: return

        val obj = settingsUpdate.json()
        // Writing the string and removing the cache entry under the lock means a getConfig already
        // parsing inside the lock finishes first, and the next miss parses the new string.
        if (obj != null && obj.has("downloader_settings")) synchronized(mCachedSettings) {
            storage.putString("downloader_settings", obj.optString("downloader_settings"))
            mCachedSettings.remove("downloader_settings")
        }

        // Storage is committed and the raw JSON is recorded even when the update has no
        // "downloader_settings" key.
        storage.commit()
        versionStore.putContent("downloader_settings" + "_com.bytedance.flow.butterfly.settings.DownloaderSettings", settingsUpdate.rawJson())

    }

    /**
     * This property is set at construction, so all report calls are skipped while getInstance
     * returns null.
     */
    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()
}
