/*
 * Serves the lottie_opt_settings value to readers and stores new values pushed in through
 * updateSettings. The config getter reports the read to the exposure manager. It then returns a
 * cached LottieOptConfig or, under a lock on mCachedSettings, parses the stored JSON string. It
 * falls back to the factory default when data is missing, parsing fails or the result is null.
 * updateSettings uses the version store to decide whether to fetch settings itself, then writes
 * the raw JSON string into mStorage and evicts the cached object, so the next getter call parses
 * it again. Both paths use mCachedSettings as cache and lock.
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
 * LottieOptSettings的实现类, 用于获取Settings键值对信息
 */
class `LottieOptSettings$$Impl`(private var mStorage: SettingsStorage?) : LottieOptSettings{
    companion object {
        /**
         * Compared in updateSettings with the version recorded under the key-plus-interface-name
         * entry; a mismatch triggers a fetch, after which this value is recorded.
         */
        private const val VERSION = -1030353713
        private val GSON = Gson()

    }
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Holds the parsed LottieOptConfig under the settings key. As a ConcurrentHashMap it cannot
     * store null, and it also serves as the lock that keeps loading from storage apart from the
     * writes in updateSettings.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Hands SettingsInstanceProvider the factory and parser instances by class; any other class
     * yields null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T : Any?> create(cls: Class<T>?): T? {
            return when (cls) {
                LottieOptConfigFactory::class.java -> LottieOptConfigFactory() as T?
                LottieOptConfigParser::class.java -> LottieOptConfigParser() as T?
                else -> null
            }
        }
    }

    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())

    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    /**
     * Reads never return null: every branch that could produce null swaps in the factory default
     * before the final non-null assertion.
     */
    override val config: LottieOptConfig
        get() {
            mExposedManager.expose("lottie_opt_settings")
            // A pending exposure for this key at read time is reported with the time and thread
            // name, but the read still goes on.
            if (SettingsExposureManager.hasPendingExposure("lottie_opt_settings")) {
                iEnsure?.ensureNotReachHere("get settings key = lottie_opt_settings time = ${SettingsExposureManager.currentTime()} thread name = ${Thread.currentThread().name}")
            }
            var value: LottieOptConfig?
            if (mCachedSettings.containsKey("lottie_opt_settings")) {
                value = mCachedSettings.get("lottie_opt_settings") as LottieOptConfig?
                if (value == null) {
                    value = SettingsInstanceProvider.provide(LottieOptConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere("value == null " + "lottie_opt_settings")
                }
            } else synchronized(mCachedSettings) {
                // A missing storage object and a missing key both lead to the default, which is
                // then cached just like a parsed value.
                if (mStorage != null && mStorage!!.contains("lottie_opt_settings")) {
                    val json = mStorage!!.getString("lottie_opt_settings")
                    val parser = SettingsInstanceProvider.provide(LottieOptConfigParser::class.java, mInstanceCreator)
                    // Any Exception from parsing is logged and reported together with the
                    // offending JSON, and the default takes its place.
                    value = try {
                        parser.parse(json)
                    } catch (t: Exception) {
                        val createDefault = SettingsInstanceProvider.provide(LottieOptConfigFactory::class.java, mInstanceCreator).createDefault()
                        iEnsure?.ensureNotReachHere(t, "gson from json error$json")
                        t.printStackTrace()
                        createDefault
                    }
                } else {
                    value = SettingsInstanceProvider.provide(LottieOptConfigFactory::class.java, mInstanceCreator).createDefault()
                }
                // Only a non-null result is cached. A null from the parser gets a default that is
                // returned but not cached, so the next read tries storage again.
                if (value != null) {
                    mCachedSettings.put("lottie_opt_settings", value)
                } else {
                    value = SettingsInstanceProvider.provide(LottieOptConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere("value == null " + "key = " + "lottie_opt_settings")
                }
            }
            return value!!

        }

    override fun updateSettings(settingsData: SettingsUpdate?) {
        var settingsData = settingsData
        val settingsVersionStore = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        if (settingsData == null) {
            // Equal versions mean this key was already recorded for the current VERSION. A fetch
            // then happens only if hasEntry reports an entry for an empty tag, or if strict mode
            // finds no key recorded at all.
            if (VERSION == settingsVersionStore.getVersion("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings")) {

                if (settingsVersionStore.hasEntry("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings", "")) {
                    settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                } else {
                    try {
                        if (settingsData == null && SettingsExposureManager.isStrictMode() && !settingsVersionStore.hasKey("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings")) {
                            settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                            // In strict mode with no recorded key, the old entry is removed; when
                            // the fetch returned data, its etag is stored at the end of this
                            // method.
                            settingsVersionStore.removeEntry("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings")
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else {
                // Stored version differs: load the settings data again and record the current version
                settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                try {
                    // In strict mode a failed fetch returns early without recording VERSION, so
                    // the next call with null data fetches again.
                    if (SettingsExposureManager.isStrictMode() && settingsData == null) {
                        return
                    }
                    settingsVersionStore.setVersion("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings", VERSION)
                } catch (t: Throwable) {
                    // If the version store throws, VERSION is still recorded when data was
                    // fetched, and the failure is reported.
                    if (settingsData != null) {
                        settingsVersionStore.setVersion("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        // mStorage is read once, so the null check below holds for the whole write.
        val localStorage = mStorage
        if (settingsData != null && localStorage != null) {
            val settingsJson = settingsData.json
            // The raw JSON string for this key is written and the cached object evicted under the
            // same lock the getter uses for loading, so a load cannot run between the two steps.
            if (settingsJson != null && settingsJson!!.has("lottie_opt_settings")) synchronized(mCachedSettings) {
                localStorage!!.putString("lottie_opt_settings", settingsJson!!.optString("lottie_opt_settings")).
                        apply { mCachedSettings.remove("lottie_opt_settings") }
            }
            // Commit and the etag record happen whenever both data and storage exist, even when
            // the JSON lacks this key.
            localStorage.commit()
            settingsVersionStore.setEntry("lottie_opt_settings_com.bytedance.flow.butterfly.settings.LottieOptSettings", settingsData.etag)
        }
    }


}
