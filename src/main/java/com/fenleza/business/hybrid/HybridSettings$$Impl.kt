/*
 * Implements HybridSettings on top of a SettingsStorage. getConfig reads the JSON stored under
 * "butterfly_hybrid_settings", parses it with HybridConfigParser and caches the result in
 * mCachedSettings. If storage is null, the key is absent or parsing fails, it falls back to
 * HybridConfigFactory.createDefault. updateSettings picks or fetches an update, writes this key's
 * JSON into storage, drops the cached value so the next getConfig parses it again, commits, and
 * saves the token. Both the slow read path and the store-and-invalidate step hold the
 * mCachedSettings lock, so they never interleave.
 */
package com.fenleza.business.hybrid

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

open class `HybridSettings$$Impl`(private var mStorage: SettingsStorage?) : HybridSettings {
    companion object {
        /**
         * This value is compared with the version saved under this class's key, and a mismatch
         * makes updateSettings fetch.
         */
        private const val VERSION = 86687034
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    /**
     * Lets SettingsInstanceProvider build the factory and the parser; it returns null for any
     * other class.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T> create(instanceClass: Class<T>): T? {
            return when (instanceClass) {
                HybridConfigFactory::class.java -> HybridConfigFactory() as T
                HybridConfigParser::class.java -> HybridConfigParser() as T
                else -> null
            }
        }
    }
    private var mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())
    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    override fun getConfig(): HybridConfig {
        // record exposure
        mExposedManager.recordExposure("butterfly_hybrid_settings")
        // settings exposure check
        if (SettingsExposureManager.shouldReportAccess("butterfly_hybrid_settings")) {
            iEnsure?.ensureNotReachHere("get settings key = butterfly_hybrid_settings time = " +
                    SettingsExposureManager.getTime() + " thread name = " + Thread.currentThread().name)
        }
        // This fast path takes no lock. If updateSettings removes the entry between containsKey
        // and get, get returns null, and an uncached default is returned along with a report.
        return if (mCachedSettings.containsKey("butterfly_hybrid_settings")) {
            mCachedSettings["butterfly_hybrid_settings"] as HybridConfig?
                    ?: SettingsInstanceProvider.obtain(HybridConfigFactory::class.java, mInstanceCreator).createDefault()
                            .also { iEnsure?.ensureNotReachHere("value == null butterfly_hybrid_settings") }
        } else synchronized(mCachedSettings) {
            var tmpValue: HybridConfig?
            if (mStorage != null && mStorage!!.contains("butterfly_hybrid_settings")) {
                val json = mStorage!!.getString("butterfly_hybrid_settings")
                val settingsParser = SettingsInstanceProvider.obtain(HybridConfigParser::class.java, mInstanceCreator)
                // A parse exception is reported and replaced by the default. That default is then
                // cached, so the bad stored string is not parsed again until updateSettings clears
                // the entry.
                tmpValue = try {
                    settingsParser.parse(json)
                } catch (e: Exception) {
                    val defaultValue =
                        SettingsInstanceProvider.obtain(HybridConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                    defaultValue
                }
            } else {
                tmpValue = SettingsInstanceProvider.obtain(HybridConfigFactory::class.java, mInstanceCreator).createDefault()
            }
            // ConcurrentHashMap rejects null values, so only a non-null result is cached; a null
            // parse result produces a fresh, uncached default.
            if (tmpValue != null) {
                mCachedSettings["butterfly_hybrid_settings"] = tmpValue
                tmpValue
            } else {
                SettingsInstanceProvider.obtain(HybridConfigFactory::class.java, mInstanceCreator).createDefault()
                        .also { iEnsure?.ensureNotReachHere("value == null key = butterfly_hybrid_settings") }
            }
        }
    }

    /**
     * Picks the update source. An update passed in is used as it is. Otherwise a version mismatch,
     * a pending update, or a first unfetched run in one-SP mode each trigger
     * SettingsFetcher.fetch.
     */
    override fun updateSettings(update: SettingsUpdate?) {
        var newUpdate = update
        val store = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        when {
            newUpdate != null -> Unit
            // After fetching, VERSION is recorded so later calls skip this branch. In one-SP mode
            // a null fetch returns early without saving the version, so the fetch is tried again
            // next time.
            VERSION != store.getVersion("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings") -> {
                newUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                try {
                    if (SettingsExposureManager.isUseOneSpForAppSettings() && newUpdate == null) {
                        return
                    }
                    store.setVersion("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings", VERSION)
                } catch (t: Throwable) {
                    // If the mode check throws, the version is still saved as long as a fetch
                    // result exists.
                    if (newUpdate != null) {
                        store.setVersion("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
            store.hasPendingUpdate("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings", "") -> {
                newUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
            }
            else -> {
                try {
                    // newUpdate is always null here, because the first branch catches a non-null
                    // update. In one-SP mode the fetch runs once and markFetched keeps it from
                    // repeating.
                    if (newUpdate == null
                        && SettingsExposureManager.isUseOneSpForAppSettings()
                        && !store.isFetched("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings")
                    ) {
                        newUpdate = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                        store.markFetched("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings")
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        // With no update or no storage there is nothing to persist, so the token is not saved
        // either.
        if (newUpdate == null || mStorage == null) {
            return
        }
        val json = newUpdate!!.getSettingsJson()
        // Only this key's JSON is stored, as a string taken through optString. Removing the cached
        // entry under the same lock makes the next getConfig parse the new value.
        if (json != null && json.has("butterfly_hybrid_settings")) synchronized(mCachedSettings) {
            mStorage!!.putString("butterfly_hybrid_settings", json.optString("butterfly_hybrid_settings"))
            mCachedSettings.remove("butterfly_hybrid_settings")
        }
        // The commit and the token save run even when the update's JSON lacks this key or is null.
        mStorage!!.commit()
        store.saveToken("butterfly_hybrid_settings_com.fenleza.business.hybrid.HybridSettings", newUpdate!!.getToken())
    }
}
