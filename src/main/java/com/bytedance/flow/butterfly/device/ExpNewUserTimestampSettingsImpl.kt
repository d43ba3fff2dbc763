/*
 * Implements the settings interface over an optional SettingsStorage and keeps the parsed Config
 * in an in-memory cache under its key. config() records an exposure, then returns the cached
 * value; on a miss it parses the stored JSON, or builds the default, under a lock and caches the
 * result. updateSettings writes a new JSON string into storage, drops the cached entry so the next
 * config() reparses, commits, and records the update's version. When no update is passed, it
 * consults the version store to decide whether to fetch one.
 */
package com.bytedance.flow.butterfly.device

import com.bytedance.frameworks.apm.trace.MethodCollector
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
 * When mStorage is null, config() always returns the default Config and updateSettings stores
 * nothing.
 */
class `ExpNewUserTimestampSettings$$Impl`(private var mStorage: SettingsStorage?) :
    ExpNewUserTimestampSettings {

    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Only one key is used here. Entries are added in config() and removed in updateSettings, both
     * inside synchronized(mCachedSettings).
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Maps the two helper classes to new instances for SettingsInstanceProvider; any other class
     * yields null. Each unchecked cast matches the class tested in its own branch.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            return when (c) {
                ExpNewUserTimestampSettings.ConfigDefaultFactory::class.java -> ExpNewUserTimestampSettings.ConfigDefaultFactory() as T
                ExpNewUserTimestampSettings.ConfigParser::class.java -> ExpNewUserTimestampSettings.ConfigParser() as T
                else -> null
            }
        }
    }

    private val mExposedManager: SettingsExposureManager
    private val iEnsure: IEnsure?

    init {
        MethodCollector.i(5757)
        this.mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
        this.iEnsure = IEnsureWrapper.getInstance()
        MethodCollector.o(5757)
    }

    override fun config(): ExpNewUserTimestampSettings.Config {
        MethodCollector.i(5791)
        // Every call records an exposure. If isExposed then reports true, ensureNotReachHere is
        // reported with the time and thread name, but the value is still returned.
        mExposedManager.expose("exp_new_user_timestamp_settings")
        val enabled = SettingsExposureManager.isExposed("exp_new_user_timestamp_settings")
        if (enabled) {
            iEnsure?.ensureNotReachHere("get settings key = exp_new_user_timestamp_settings time = " + SettingsExposureManager.currentTime() + " thread name = " + Thread.currentThread().name)
        }
        val config: ExpNewUserTimestampSettings.Config = if (mCachedSettings.containsKey("exp_new_user_timestamp_settings")) {
            val value = mCachedSettings["exp_new_user_timestamp_settings"] as ExpNewUserTimestampSettings.Config?
            if (value == null) {
                val result = SettingsInstanceProvider.provide(ExpNewUserTimestampSettings.ConfigDefaultFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null exp_new_user_timestamp_settings")
                result
            } else {
                value
            }
        } else synchronized(mCachedSettings) {
            val storage = mStorage
            val gson2: ExpNewUserTimestampSettings.Config? =
                if (storage != null && storage.contains("exp_new_user_timestamp_settings")) {
                    val json = storage.getString("exp_new_user_timestamp_settings")
                    val parser = SettingsInstanceProvider.provide(
                        ExpNewUserTimestampSettings.ConfigParser::class.java,
                        mInstanceCreator
                    )
                    // A parse exception is reported and replaced by the default, which is cached
                    // just like a parsed value.
                    try {
                        parser.parse(json)
                    } catch (e: Exception) {
                        val result2 = SettingsInstanceProvider.provide(
                            ExpNewUserTimestampSettings.ConfigDefaultFactory::class.java,
                            mInstanceCreator
                        ).createDefault()
                        iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                        e.printStackTrace()
                        result2
                    }
                } else {
                    SettingsInstanceProvider.provide(
                        ExpNewUserTimestampSettings.ConfigDefaultFactory::class.java,
                        mInstanceCreator
                    ).createDefault()
                }
            // A null parse result is replaced by the default without caching it, so the next call
            // reads storage again.
            if (gson2 != null) {
                mCachedSettings.put("exp_new_user_timestamp_settings", gson2)
                gson2
            } else {
                val result3 = SettingsInstanceProvider.provide(
                    ExpNewUserTimestampSettings.ConfigDefaultFactory::class.java,
                    mInstanceCreator
                ).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = exp_new_user_timestamp_settings")
                result3
            }
        }
        MethodCollector.o(5791)
        return config
    }

    /**
     * A non-null update is applied directly. Only a null update runs the version-store branches
     * below, and each of them may fetch one.
     */
    override fun updateSettings(update: SettingsUpdate?) {
        MethodCollector.i(5824)
        var update2 = update
        val h1 = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        if (update2 == null) {
            // When the recorded version differs from VERSION, a fetch runs. VERSION is then
            // recorded unless exposure is enabled and the fetch returned null. Example: the fetch
            // returns null while isEnabled is false; VERSION is still recorded, so later null
            // calls no longer take this branch.
            if (-696840865 != h1.getVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings")) {
                update2 = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                try {
                    // The version is only recorded once a fetch result exists or the one-sp mode is off
                    if (!(SettingsExposureManager.isEnabled() && update2 == null)) {
                        h1.setVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings", VERSION)
                    }
                } catch (e1: Throwable) {
                    if (update2 != null) {
                        h1.setVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(e1, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (h1.matchesVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings", "")) {
                update2 = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
            } else {
                try {
                    // Otherwise a fetch runs only when exposure is enabled and no version is
                    // stored for the key, and the version is cleared afterward.
                    if (update2 == null && SettingsExposureManager.isEnabled() && !h1.hasVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings")) {
                        update2 = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                        h1.clearVersion("exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings")
                    }
                } catch (e12: Throwable) {
                    iEnsure?.ensureNotReachHere(e12, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        val storage = mStorage
        // Nothing is written unless there is both an update and storage.
        if (update2 != null && storage != null) {
            val json = update2.json
            // Writing the new string and removing the cached Config under the same lock as
            // config() makes the next config() reparse from storage instead of returning the stale
            // value.
            if (json != null && json.has("exp_new_user_timestamp_settings")) synchronized(mCachedSettings) {
                storage.putString(
                    "exp_new_user_timestamp_settings",
                    json.optString("exp_new_user_timestamp_settings")
                )
                mCachedSettings.remove("exp_new_user_timestamp_settings")
            }
            // The commit and the version name apply to every non-null update, even one whose JSON
            // is null or lacks the key.
            storage.commit()
            h1.putVersionName(
                "exp_new_user_timestamp_settings_com.bytedance.flow.butterfly.device.ExpNewUserTimestampSettings",
                update2.version
            )
        }
        MethodCollector.o(5824)
    }

    companion object {
        /**
         * Compared against, and written to, the version-store entry named by the settings key
         * joined with the interface name.
         */
        private const val VERSION = -696840865

        private val GSON: Gson

        init {
            MethodCollector.i(5852)
            GSON = Gson()
            MethodCollector.o(5852)
        }
    }
}
