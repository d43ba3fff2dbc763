/*
 * Serves the butterfly_user_settings entry as a parsed UserConfig. getConfig returns the cached
 * object when present; otherwise, holding the cache lock, it parses stored JSON with
 * UserConfigParser or falls back to UserConfigFactory's default, and caches any non-null result.
 * updateSettings uses the update passed in or, when passed null, consults the version store to
 * decide whether to fetch one. An update containing the key overwrites the stored JSON and drops
 * the cache entry, so the next read parses it.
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
 * A null mStorage makes getConfig cache and return the factory default, and makes updateSettings
 * skip all storage writes.
 */
class `UserSettings$$Impl`(
    private var mStorage: SettingsStorage?
) : UserSettings {

    companion object {
        private const val KEY_CONFIG = "butterfly_user_settings"
        private val GSON = Gson()
        /**
         * Checked against the number stored under this class's version-store key; when they
         * differ, updateSettings fetches and then records this value.
         */
        private const val VERSION = 699386187
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()

    /**
     * Never holds more than the KEY_CONFIG entry; its removal in updateSettings is what makes
     * getConfig re-parse.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Builds UserConfigFactory and UserConfigParser on request from SettingsInstanceProvider;
     * other classes give null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return when (c) {
                UserConfigFactory::class.java -> UserConfigFactory() as T
                UserConfigParser::class.java -> UserConfigParser() as T
                else -> null
            }
        }
    }

    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.get())

    private var iEnsure : IEnsure? = IEnsureWrapper.getInstance()

    override fun getConfig(): UserConfig {
        mExposedManager.expose(KEY_CONFIG)
        // If the key is reported as exposed, a diagnostic with the key, the time and the thread
        // name is sent.
        if (SettingsExposureManager.isExposed(KEY_CONFIG)) {
            iEnsure?.ensureNotReachHere(
                "get settings key = $KEY_CONFIG time = " + SettingsExposureManager.getTime() +
                    " thread name = " + Thread.currentThread().name
            )
        }
        var value: UserConfig?
        if (mCachedSettings.containsKey(KEY_CONFIG)) {
            value = mCachedSettings[KEY_CONFIG] as UserConfig?
            if (value == null) {
                value = SettingsInstanceProvider.get(UserConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null $KEY_CONFIG")
            }
        } else synchronized(mCachedSettings) {
            val storage = mStorage
            if (storage != null && storage.contains(KEY_CONFIG)) {
                val json = storage.getString(KEY_CONFIG)
                val parser = SettingsInstanceProvider.get(UserConfigParser::class.java, mInstanceCreator)
                try {
                    // A parse exception is caught: the default replaces the value, the raw JSON is
                    // reported, and the default gets cached like a parsed result.
                    value = parser.parse(json)
                } catch (e: Exception) {
                    value = SettingsInstanceProvider.get(UserConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error" + json)
                    e.printStackTrace()
                }
            } else {
                // Missing storage or a missing key yields the default, which is cached so storage
                // is not read again until an update evicts it.
                value = SettingsInstanceProvider.get(UserConfigFactory::class.java, mInstanceCreator).createDefault()
            }
            if (value != null) {
                mCachedSettings[KEY_CONFIG] = value
            } else {
                // A null result is left out of the cache, so the following call retries storage
                // and parsing.
                value = SettingsInstanceProvider.get(UserConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = $KEY_CONFIG")
            }
        }
        return value!!
    }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var mSettingsUpdate = settingsUpdate

        val versionStore = SettingsVersionStore.getInstance(SettingsContextProvider.get())

        if (mSettingsUpdate == null) {
            // The version key joins KEY_CONFIG, an underscore and UserSettings' class name; a
            // stored version that differs from VERSION goes to the else branch.
            if (VERSION == versionStore.getVersion(KEY_CONFIG + "_" + UserSettings::class.java.name)) {
                if (versionStore.matchesVersion(KEY_CONFIG + "_" + UserSettings::class.java.name, "")) {
                    mSettingsUpdate =
                        SettingsFetcher.getInstance(SettingsContextProvider.get()).fetch("")
                } else {
                    try {
                        // In this branch a fetch needs fetching to be allowed and no version entry
                        // in the store, and the entry is cleared once fetched.
                        if (mSettingsUpdate == null && SettingsExposureManager.shouldFetch() &&
                            !versionStore.hasVersion(KEY_CONFIG + "_" + UserSettings::class.java.name)
                        ) {
                            mSettingsUpdate =
                                SettingsFetcher.getInstance(SettingsContextProvider.get())
                                    .fetch("")
                            versionStore.clearVersion(KEY_CONFIG + "_" + UserSettings::class.java.name)
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else {
                // On a mismatch the fetch runs first; VERSION is saved unless fetching is allowed
                // and nothing came back, so a null fetch keeps the mismatch for the next retry.
                mSettingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.get()).fetch("")
                try {
                    if (!SettingsExposureManager.shouldFetch() || mSettingsUpdate != null) {
                        versionStore.putVersion(KEY_CONFIG + "_" + UserSettings::class.java.name, VERSION)
                    }
                } catch (t: Throwable) {
                    if (mSettingsUpdate != null) {
                        versionStore.putVersion(KEY_CONFIG + "_" + UserSettings::class.java.name, VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        val storage = mStorage
        if (mSettingsUpdate != null && storage != null) {
            val json = mSettingsUpdate.getJson()
            // Shares the lock getConfig parses under, so a locked reader cannot see the new JSON
            // while the old object is still cached.
            if (json != null && json.has(KEY_CONFIG)) synchronized(mCachedSettings) {
                storage.putString(KEY_CONFIG, json.optString(KEY_CONFIG))
                mCachedSettings.remove(KEY_CONFIG)
            }
            // Commit and the version name are recorded for every update, even one without this
            // key.
            storage.commit()
            versionStore.putVersionName(
                KEY_CONFIG + "_" + UserSettings::class.java.name,
                mSettingsUpdate.getVersion()
            )
        }
    }
}
