/*
 * Serves the text_setting entry as a parsed TextConfig. getConfig returns the cached object if
 * there is one; otherwise, under the cache lock, it parses the stored JSON with TextConfigParser
 * or falls back to TextConfigFactory's default, and caches any non-null result. updateSettings
 * takes the update it is given or, when given null, lets the version store decide whether to fetch
 * one. An update carrying the key replaces the stored JSON and evicts the cache entry, so the next
 * getConfig parses again.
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
 * mStorage may be null: getConfig then caches and returns the factory default, and updateSettings
 * skips every storage write.
 */
class `TextSettings$$Impl`(
    private var mStorage: SettingsStorage?
) : TextSettings {

    companion object {
        private const val KEY_CONFIG = "text_setting"
        private val GSON = Gson()
        /**
         * Compared with the number saved under this class's version-store key; a mismatch sends
         * updateSettings down its fetch-then-save path.
         */
        private const val VERSION = -283673282
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()

    /**
     * Holds at most the one KEY_CONFIG entry; updateSettings removes it to force getConfig to
     * parse again.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Lets SettingsInstanceProvider build this class's factory and parser; any other requested
     * class yields null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return when (c) {
                TextConfigFactory::class.java -> TextConfigFactory() as T
                TextConfigParser::class.java -> TextConfigParser() as T
                else -> null
            }
        }
    }

    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.get())

    private var iEnsure : IEnsure? = IEnsureWrapper.getInstance()

    override fun getConfig(): TextConfig {
        mExposedManager.expose(KEY_CONFIG)
        // When the manager reports the key as exposed, a diagnostic naming the key, the time and
        // the calling thread is sent.
        if (SettingsExposureManager.isExposed(KEY_CONFIG)) {
            iEnsure?.ensureNotReachHere(
                "get settings key = $KEY_CONFIG time = " + SettingsExposureManager.getTime() +
                    " thread name = " + Thread.currentThread().name
            )
        }
        var value: TextConfig?
        if (mCachedSettings.containsKey(KEY_CONFIG)) {
            value = mCachedSettings[KEY_CONFIG] as TextConfig?
            if (value == null) {
                value = SettingsInstanceProvider.get(TextConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null $KEY_CONFIG")
            }
        } else synchronized(mCachedSettings) {
            val storage = mStorage
            if (storage != null && storage.contains(KEY_CONFIG)) {
                val json = storage.getString(KEY_CONFIG)
                val parser = SettingsInstanceProvider.get(TextConfigParser::class.java, mInstanceCreator)
                try {
                    // On a parse exception the default is used, the raw JSON is reported, and that
                    // default is then cached as if it had been parsed.
                    value = parser.parse(json)
                } catch (e: Exception) {
                    value = SettingsInstanceProvider.get(TextConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error" + json)
                    e.printStackTrace()
                }
            } else {
                // With no storage or no stored key, the default is built and cached, so later
                // calls skip storage until an update evicts it.
                value = SettingsInstanceProvider.get(TextConfigFactory::class.java, mInstanceCreator).createDefault()
            }
            if (value != null) {
                mCachedSettings[KEY_CONFIG] = value
            } else {
                // A null from the parser or factory is never cached, so the next call repeats the
                // storage lookup and parse.
                value = SettingsInstanceProvider.get(TextConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = $KEY_CONFIG")
            }
        }
        return value!!
    }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var mSettingsUpdate = settingsUpdate

        val versionStore = SettingsVersionStore.getInstance(SettingsContextProvider.get())

        if (mSettingsUpdate == null) {
            // The version key is KEY_CONFIG, an underscore and TextSettings' class name; any
            // stored version other than VERSION takes the else branch.
            if (VERSION == versionStore.getVersion(KEY_CONFIG + "_" + TextSettings::class.java.name)) {
                if (versionStore.matchesVersion(KEY_CONFIG + "_" + TextSettings::class.java.name, "")) {
                    mSettingsUpdate =
                        SettingsFetcher.getInstance(SettingsContextProvider.get()).fetch("")
                } else {
                    try {
                        // Here a fetch happens only when fetching is allowed and the store has no
                        // version entry; that entry is cleared after the fetch.
                        if (mSettingsUpdate == null && SettingsExposureManager.shouldFetch() &&
                            !versionStore.hasVersion(KEY_CONFIG + "_" + TextSettings::class.java.name)
                        ) {
                            mSettingsUpdate =
                                SettingsFetcher.getInstance(SettingsContextProvider.get())
                                    .fetch("")
                            versionStore.clearVersion(KEY_CONFIG + "_" + TextSettings::class.java.name)
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else {
                // Version mismatch: fetch first, then save VERSION unless fetching is allowed and
                // the fetch returned null, which leaves the mismatch so the next call fetches
                // again.
                mSettingsUpdate =
                    SettingsFetcher.getInstance(SettingsContextProvider.get()).fetch("")
                try {
                    if (!SettingsExposureManager.shouldFetch() || mSettingsUpdate != null) {
                        versionStore.putVersion(KEY_CONFIG + "_" + TextSettings::class.java.name, VERSION)
                    }
                } catch (t: Throwable) {
                    if (mSettingsUpdate != null) {
                        versionStore.putVersion(KEY_CONFIG + "_" + TextSettings::class.java.name, VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        val storage = mStorage
        if (mSettingsUpdate != null && storage != null) {
            val json = mSettingsUpdate.getJson()
            // Runs under the lock getConfig holds while parsing, so a locked reader never sees the
            // new JSON stored while the old object is still cached.
            if (json != null && json.has(KEY_CONFIG)) synchronized(mCachedSettings) {
                storage.putString(KEY_CONFIG, json.optString(KEY_CONFIG))
                mCachedSettings.remove(KEY_CONFIG)
            }
            // Commit and the version name happen for any update, including one that lacks this
            // key.
            storage.commit()
            versionStore.putVersionName(
                KEY_CONFIG + "_" + TextSettings::class.java.name,
                mSettingsUpdate.getVersion()
            )
        }
    }
}
