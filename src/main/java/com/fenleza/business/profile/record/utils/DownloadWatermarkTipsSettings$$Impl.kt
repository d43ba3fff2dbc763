/*
 * Serves the download watermark tips Config from a settings store and keeps it current. getConfig
 * returns the cached Config when there is one. Otherwise, under a lock on mCachedSettings, it
 * reads the stored string and parses it with ConfigParser, or falls back to a ConfigFactory
 * default. updateSettings writes a new string for the key into mStorage and removes the cache
 * entry under the same lock, so the next getConfig parses the new value. Both methods begin and
 * end with paired MethodCollector calls that carry the same number.
 */
package com.fenleza.business.profile.record.utils

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.settings.api.b.a_2
import com.bytedance.news.common.settings.api.i
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.b_2
import com.bytedance.news.common.settings.internal.d_2
import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.f
import com.bytedance.news.common.settings.internal.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

open class `DownloadWatermarkTipsSettings$$Impl` : DownloadWatermarkTipsSettings {
    companion object {
        /**
         * Compared in updateSettings with the number saved under the long per-class key; when they
         * differ, updateSettings fetches a result itself even if none was passed in.
         */
        private const val VERSION = 509694618
        private val GSON: Gson

        init {
            MethodCollector.i(6657)
            GSON = Gson()
            MethodCollector.o(6657)
        }
    }

    private var mStorage: i?
    private val mExposedManager: a_2
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds at most one parsed Config, under download_watermark_tips_interval; ConcurrentHashMap
     * rejects null values, so a missing entry means the value must be parsed again.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private var iEnsure: IEnsure?
    private val mInstanceCreator = object : e {
        override fun <T> a(cls: Class<T>?): T? {
            return when (cls) {
                ConfigFactory::class.java -> ConfigFactory()
                ConfigParser::class.java -> ConfigParser()
                else -> null
            } as T?
        }
    }

    constructor(storage: i) {
        MethodCollector.i(6553)
        this.mStorage = storage
        this.mExposedManager = a_2.a(b_2.b())
        this.iEnsure = IEnsureWrapper.getInstance()
        MethodCollector.o(6553)
    }

    override fun getConfig(): Config {
        MethodCollector.i(6603)
        mExposedManager.a("download_watermark_tips_interval")
        if (a_2.c("download_watermark_tips_interval")) {
            iEnsure?.ensureNotReachHere("get settings key = download_watermark_tips_interval time = ${a_2.c()} thread name = ${Thread.currentThread().name}")
        }
        var result: Config?
        if (mCachedSettings.containsKey("download_watermark_tips_interval")) {
            result = mCachedSettings["download_watermark_tips_interval"] as Config?
            if (result == null) {
                result = d_2.a(ConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null download_watermark_tips_interval")
            }
        } else synchronized(mCachedSettings) {
            val storage = mStorage
            if (storage != null && storage.a("download_watermark_tips_interval")) {
                val value = storage.b("download_watermark_tips_interval")
                val configParser = d_2.a(ConfigParser::class.java, mInstanceCreator)
                // A parse exception yields the default, which is then cached like a parsed value,
                // so a malformed string is not retried until updateSettings replaces it.
                try {
                    result = configParser.parse(value)
                } catch (e: Exception) {
                    result = d_2.a(ConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$value")
                    e.printStackTrace()
                }
            } else {
                result = d_2.a(ConfigFactory::class.java, mInstanceCreator).createDefault()
            }
            // When parsing gives null, for example for a null stored string, the default is
            // returned but not cached, so the next call reads storage again.
            if (result != null) {
                mCachedSettings["download_watermark_tips_interval"] = result
            } else {
                result = d_2.a(ConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = download_watermark_tips_interval")
            }
        }
        MethodCollector.o(6603)
        // Every branch above leaves result non-null, because createDefault always builds a Config.
        return result!!
    }

    override fun updateSettings(fetchResult: com.bytedance.news.common.settings.api.e?) {
        MethodCollector.i(6656)
        // Shadows the parameter so that the branches below can replace a null result.
        var fetchResult = fetchResult
        val versionIStorage = h.a(b_2.b())
        // Only when the caller passes no result does the method decide whether to get one itself,
        // based on the number saved under the per-class key.
        if (fetchResult == null) {
            val oldVersion = versionIStorage.c("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings")
            // When VERSION differs from the saved number, a result comes from f.a(b_2.b()).a("");
            // VERSION is saved unless a_2.b() is true and that result is null, in which case the
            // check repeats on the next call.
            if (VERSION != oldVersion) {
                fetchResult = f.a(b_2.b()).a("")
                try {
                    if (!a_2.b() || fetchResult != null) {
                        versionIStorage.a("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    if (fetchResult != null) {
                        versionIStorage.a("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            } else if (versionIStorage.c("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings", "")) {
                fetchResult = f.a(b_2.b()).a("")
            } else {
                try {
                    if (fetchResult == null && a_2.b() && !versionIStorage.e("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings")) {
                        fetchResult = f.a(b_2.b()).a("")
                        versionIStorage.d("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings")
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        // With both a result and a storage, the key's value is copied as text through optString,
        // and the cached Config is dropped under the cache lock, so getConfig parses the new text.
        fetchResult?.let { eResult ->
            mStorage?.also { storage ->
                eResult.a()?.also { result ->
                    if (result.has("download_watermark_tips_interval")) synchronized(mCachedSettings) {
                        storage.b("download_watermark_tips_interval", result.optString("download_watermark_tips_interval"))
                        mCachedSettings.remove("download_watermark_tips_interval")
                    }
                }
                // Runs after any write for the key, and then saves eResult.c() under the per-class
                // key.
                storage.a()
                versionIStorage.b("download_watermark_tips_interval_com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings", eResult.c())
            }
        }
        MethodCollector.o(6656)
    }
}
