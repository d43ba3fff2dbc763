/*
 * Implements PerformanceSettings for the performance_setting key, with the raw string kept in
 * mStorage and the decoded PerformanceConfig kept in mCachedSettings. updateSettings takes an
 * update, or fetches one when none is passed. It hands the update's performance_setting string to
 * mStorage and removes the cached object, so the next getConfig decodes again. getConfig returns
 * the cached object when there is one. Otherwise it decodes under a lock on mCachedSettings,
 * falling back to PerformanceConfigFactory's default when mStorage.a is false for the key,
 * decoding throws, or the result is null.
 */
package com.bytedance.flow.butterfly.framework.base.page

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

class `PerformanceSettings$$Impl`(private val mStorage: i?): PerformanceSettings {
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Builds the two helper types that getConfig asks d_2.a for by constructing them directly; any
     * other class yields null.
     */
    private val mInstanceCreator: e = object : e {
        override fun <T : Any> a(c: Class<T>): T? {
            return if (c == PerformanceConfigFactory::class.java) PerformanceConfigFactory() as T
            else if (c == PerformanceConfigDecoder::class.java) PerformanceConfigDecoder() as T
            else {
                null
            }
        }
    }
    private val mExposedManager: a_2 = a_2.a(
        b_2.b()
    )
    private val iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    // Without an update, the stored one is loaded when the saved version differs or the one-sp mode asks for it
    override fun updateSettings(update: com.bytedance.news.common.settings.api.e?) {
        var update = update
        val h1: h = h.a(b_2.b())
        if (update == null) {
            // VERSION is compared with h1.c for this key; on a mismatch an update is fetched, and
            // VERSION is then passed to h1.a.
            if (VERSION != h1.c("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings")) {
                update = f.a(b_2.b()).a("")
                try {
                    // VERSION goes to h1.a in every case except when a_2.b() is true and nothing
                    // was fetched.
                    if (!(a_2.b() && update == null)) {
                        h1.a("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings", VERSION)
                    }
                } catch (ignored: Throwable) {
                    // If the check or h1.a throws, VERSION is still passed to h1.a when an update
                    // was fetched, and the error is then sent to iEnsure.
                    if (update != null) {
                        h1.a("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings", VERSION)
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ignored, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else if (h1.c("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings", "")) {
                update = f.a(b_2.b()).a("")
            } else {
                try {
                    // update is always null in this branch, so only a_2.b() and h1.e decide; h1.d
                    // is called only after the fetch made here.
                    if (update == null && a_2.b()
                        && !h1.e("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings")
                    ) {
                        update = f.a(b_2.b()).a("")
                        h1.d("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings")
                    }
                } catch (ignored: Throwable) {
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ignored, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            }
        }
        if (update != null) {
            // Without mStorage the update is dropped entirely, including the h1.b call at the end.
            val storage = mStorage ?: return
            val json = update.a()
            // The storage.b call and the cache removal share the lock that getConfig holds while
            // decoding and caching, so a getConfig decode runs either wholly before or wholly
            // after this pair of steps.
            if (json != null && json.has("performance_setting")) synchronized(mCachedSettings) {
                storage.b("performance_setting", json.optString("performance_setting"))
                mCachedSettings.remove("performance_setting")
            }
            // storage.a() and h1.b run for every non-null update, even when the JSON has no
            // performance_setting entry.
            storage.a()
            h1.b("performance_setting_com.bytedance.flow.butterfly.framework.base.page.PerformanceSettings", update.c())
        }
    }

    override fun getConfig(): PerformanceConfig? {
        mExposedManager.a("performance_setting")
        if (a_2.c("performance_setting")) {
            iEnsure?.ensureNotReachHere(
                "get settings key = performance_setting" +
                        " time = " + a_2.c() +
                        " thread name = " + Thread.currentThread().name
            )
        }
        var value: PerformanceConfig?
        if (mCachedSettings.containsKey("performance_setting")) {
            value = mCachedSettings["performance_setting"] as PerformanceConfig?
            if (value == null) {
                value = d_2.a(
                    PerformanceConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
                iEnsure?.ensureNotReachHere("value == null performance_setting")
            }
        } else synchronized(mCachedSettings) {
            // Any non-null value produced here is cached, including the default from a failed
            // decode or from mStorage.a being false. For example, with no stored entry the first
            // call caches createDefault's instance, and later calls return that same instance
            // until updateSettings removes it.
            if (mStorage != null && mStorage.a("performance_setting")) {
                val json = mStorage.b("performance_setting")
                val decoder = d_2.a(
                    PerformanceConfigDecoder::class.java,
                    mInstanceCreator
                )
                value = try {
                    decoder.parse(json)
                } catch (e: Exception) {
                    val from = d_2.a(
                        PerformanceConfigFactory::class.java,
                        mInstanceCreator
                    )
                    val defaultValue = from.createDefault()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                    defaultValue
                }
            } else {
                value = d_2.a(
                    PerformanceConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
            }
            if (value != null) {
                mCachedSettings.put("performance_setting", value)
            } else {
                value = d_2.a(
                    PerformanceConfigFactory::class.java,
                    mInstanceCreator
                ).createDefault()
                iEnsure?.ensureNotReachHere("value == null key = performance_setting")
            }
        }
        return value
    }

    private companion object {
        private const val VERSION = 1266062657
        private val GSON = Gson()
    }
}
