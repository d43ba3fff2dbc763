/*
 * Serves the "dress_up_gauss_blur" blur config and stores new values from fetched updates.
 * getBlurConfig returns a cached instance when present. Otherwise, while holding a lock on the
 * cache, it decodes the stored string with Gson into BlurConfig, or uses BlurConfig.Factory's
 * create() when the key is absent or decoding fails, and caches any non-null result.
 * updateSettings may fetch an update itself, decided by the version store. It then writes the new
 * string, removes the cached entry under the same lock, commits, and records the raw JSON. The
 * cache map is the only state the two methods share.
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
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * A null mStorage leaves only factory defaults on reads and makes updateSettings return before
 * committing.
 */
class `DressUpBlurSettings$$Impl`(private var mStorage: SettingsStorage?) : DressUpBlurSettings {

    companion object {
        /**
         * A recorded version that differs from this value makes updateSettings fetch when it is
         * called with null.
         */
        private const val VERSION = 1423852487
        private val GSON = Gson()
    }


    private val mStickySettings = ConcurrentHashMap<String, Any>()


    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds at most the one parsed config for this key, and also serves as the lock for both
     * methods.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()


    /**
     * Only BlurConfig.Factory gets an instance; any other class yields null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {

        override fun <T : Any> newInstance(c: Class<T>): T? = when (c) {
            BlurConfig.Factory::class.java -> BlurConfig.Factory() as T
            else -> null
        }
    }

    private val mExposedManager = SettingsExposureManager.create(SettingsContextProvider.context())

    override fun getBlurConfig(): BlurConfig? {
        mExposedManager.record("dress_up_gauss_blur")
        var value: BlurConfig? = null
        // Exposure only triggers a report; the lookup continues normally.
        if (SettingsExposureManager.isExposed("dress_up_gauss_blur")) {
            iEnsure?.ensureNotReachHere(
                "get settings key = dress_up_gauss_blur time = " + SettingsExposureManager.exposureTime()
                + " thread name = " + Thread.currentThread().name
            )
        }
        if (mCachedSettings.containsKey("dress_up_gauss_blur")) {
            value = mCachedSettings["dress_up_gauss_blur"] as BlurConfig?
            if (value == null) {
                // The map stores no nulls, so this path means a concurrent updateSettings removed
                // the entry after containsKey. The default is returned but not cached.
                value = SettingsInstanceProvider.of(
                    BlurConfig.Factory::class.java,
                    mInstanceCreator
                ).create()
                iEnsure?.ensureNotReachHere("value == null dress_up_gauss_blur")
            }
        } else synchronized(mCachedSettings) {
            // The cache is not checked again under the lock, so two threads that miss together
            // each decode the string once.
            val storage = mStorage
            if (storage != null && storage.contains("dress_up_gauss_blur")) {
                val json = storage.getString("dress_up_gauss_blur")
                // The TypeToken fixes the target type to BlurConfig for Gson.
                val type = object : TypeToken<BlurConfig>() {

                }.type
                try {
                    // For example, an empty stored string makes Gson return null without throwing,
                    // so the fallback below supplies an uncached default. Malformed JSON throws
                    // instead and is handled in the catch.
                    value = GSON.fromJson(json, type)
                } catch (e: Exception) {
                    value = SettingsInstanceProvider.of(
                        BlurConfig.Factory::class.java,
                        mInstanceCreator
                    ).create()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                }

            } else {
                //get default value
                value = SettingsInstanceProvider.of(
                    BlurConfig.Factory::class.java,
                    mInstanceCreator
                ).create()
            }

            // Only non-null results are cached; otherwise a default is made, reported and left
            // uncached, so the next call reads storage again.
            if (value != null) {
                mCachedSettings.put("dress_up_gauss_blur", value)
            } else {
                value = SettingsInstanceProvider.of(
                    BlurConfig.Factory::class.java,
                    mInstanceCreator
                ).create()
                iEnsure?.ensureNotReachHere("value == null key = dress_up_gauss_blur")
            }
        }
        return value
    }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var settingsUpdate = settingsUpdate


        // Version entries use the key "dress_up_gauss_blur" joined with this interface's full
        // name.
        val versionStore = SettingsVersionStore.of(SettingsContextProvider.context())

        //fetch
        if (settingsUpdate == null) {
            //version update
            if (VERSION != versionStore.getVersion("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings")) {
                // Fetches only when no update was passed in and the recorded version is not
                // VERSION.
                settingsUpdate = SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                try {
                    // With exposure checking on, a null fetch leaves the version unrecorded so
                    // that a later call retries; otherwise the version is recorded regardless.
                    if (SettingsExposureManager.shouldCheckExposure()) {
                        if (settingsUpdate == null) {
                            return
                        }
                    }
                    //update version
                    versionStore.setVersion("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings", VERSION)
                } catch (t: Throwable) {
                    //update version
                    if (settingsUpdate != null) {
                        // After an exception, the version is recorded only if something was
                        // fetched.
                        versionStore.setVersion("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else {
                // When the versions match, a true hasVersion with an empty second argument still
                // forces a fetch.
                if (versionStore.hasVersion("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings", "")) {
                    settingsUpdate =
                        SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                } else {
                    try {
                        // Otherwise the code fetches only with exposure checking on and no
                        // recorded version, then clears that entry.
                        if (settingsUpdate == null && SettingsExposureManager.shouldCheckExposure()
                            && !versionStore.isVersionRecorded("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings")
                        ) {
                            settingsUpdate =
                                SettingsFetcher.of(SettingsContextProvider.context()).fetch("")
                            versionStore.clearVersion("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings")
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            }
        }
        if (settingsUpdate == null) {
            return
        }
        // A missing storage stops the update before the commit and before the content is recorded.
        val storage = mStorage ?: return

        val obj = settingsUpdate.json()
        // The string is written and the cache cleared inside the lock, so the next miss decodes
        // the new string.
        if (obj != null && obj.has("dress_up_gauss_blur")) synchronized(mCachedSettings) {
            storage.putString("dress_up_gauss_blur", obj.optString("dress_up_gauss_blur"))
            mCachedSettings.remove("dress_up_gauss_blur")
        }

        // Commit and content recording run whether or not the update carries this key.
        storage.commit()
        versionStore.putContent("dress_up_gauss_blur" + "_com.bytedance.flow.butterfly.settings.DressUpBlurSettings", settingsUpdate.rawJson())

    }

    /**
     * Set when the object is built; each report call is skipped while it is null.
     */
    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()
}
