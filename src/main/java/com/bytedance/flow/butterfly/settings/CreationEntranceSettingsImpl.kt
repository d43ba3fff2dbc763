/*
 * Implements CreationEntranceSettings by serving config() from an in-memory cache that refills
 * lazily. On a miss it locks the cache, parses the string mStorage.b(KEY) returns when mStorage is
 * non-null and a(KEY) is true, and falls back to DefaultConfigFactory when that check fails, the
 * parse throws or the result is null. updateSettings uses the update it is given or, depending on
 * the versionStore checks, fetches one. It then writes the new JSON for KEY and evicts the cache
 * entry, so the next config() call parses again. Both paths lock mCachedSettings, so a write and a
 * reload cannot interleave.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `CreationEntranceSettings$$Impl`(
        private val mStorage: com.bytedance.news.common.settings.api.i?
) : CreationEntranceSettings {
    companion object {
        private const val KEY = "creation_entrances_settings"
        private const val VERSION_KEY = "creation_entrances_settings_com.bytedance.flow.butterfly.settings.CreationEntranceSettings"
        private const val VERSION = 229815045
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()

    private val mInstanceCreator: com.bytedance.news.common.settings.internal.e = object : com.bytedance.news.common.settings.internal.e {
        // Serves only DefaultConfigFactory and ConfigParser; any other class token gets null.
        override fun <T> a(c: Class<T>): T? {
            return if (c == CreationEntranceSettings.DefaultConfigFactory::class.java) {
                CreationEntranceSettings.DefaultConfigFactory() as T
            } else if (c == CreationEntranceSettings.ConfigParser::class.java) {
                CreationEntranceSettings.ConfigParser() as T
            } else null
        }
    }

    private val mExposedManager = com.bytedance.news.common.settings.api.b.a_2.a(com.bytedance.news.common.settings.internal.b_2.b())

    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    /**
     * A cache hit returns without locking; only the miss path below takes the mCachedSettings
     * lock.
     */
    override fun config(): CreationEntranceSettings.Config2? {
        var value: CreationEntranceSettings.Config2?
        mExposedManager.a(KEY)

        if (com.bytedance.news.common.settings.api.b.a_2.c(KEY)) {
            iEnsure?.ensureNotReachHere("get settings key = " + KEY + " time = " + com.bytedance.news.common.settings.api.b.a_2.c() + " thread name = " + Thread.currentThread().name)
        }

        if (mCachedSettings.containsKey(KEY)) {
            // 直接从缓存中读取，可能为空
            value = mCachedSettings[KEY] as CreationEntranceSettings.Config2?
            if (value == null) {
                // 为空使用默认值兜底
                value = com.bytedance.news.common.settings.internal.d_2.a(CreationEntranceSettings.DefaultConfigFactory::class.java, mInstanceCreator).create()
                if (iEnsure != null) {
                    iEnsure!!.ensureNotReachHere("value == null $KEY")
                }
            }
        } else synchronized(mCachedSettings) {
            // 缓存中没有，从 sp 中读取
            if (mStorage != null && mStorage.a(KEY)) {
                // sp中有配置
                val json = mStorage.b(KEY)
                val parser = com.bytedance.news.common.settings.internal.d_2.a(CreationEntranceSettings.ConfigParser::class.java, mInstanceCreator)
                try {
                    // A null json makes parse return null, which reaches the null branch below and
                    // yields a default that is not cached; a throw instead gives a default that is
                    // cached.
                    value = parser.parse(json)
                } catch (e: Exception) {
                    // 配置解析异常使用默认值兜底
                    value = com.bytedance.news.common.settings.internal.d_2.a(CreationEntranceSettings.DefaultConfigFactory::class.java, mInstanceCreator).create()
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(e, "gson from json error$json")
                    }
                    e.printStackTrace()
                }
            } else {
                // sp中没有配置，使用默认值兜底
                value = com.bytedance.news.common.settings.internal.d_2.a(CreationEntranceSettings.DefaultConfigFactory::class.java, mInstanceCreator).create()
            }

            if (value != null) {
                // Any non-null value is kept, a default included, so later calls return it until
                // updateSettings removes KEY.
                mCachedSettings[KEY] = value
            } else {
                // 上面任何分支都解析不出来，使用默认值兜底
                value = com.bytedance.news.common.settings.internal.d_2.a(CreationEntranceSettings.DefaultConfigFactory::class.java, mInstanceCreator).create()
                if (iEnsure != null) {
                    iEnsure!!.ensureNotReachHere("value == null key = $KEY")
                }
            }
        }
        return value
    }

    /**
     * With no update passed, a stored value from versionStore.c(VERSION_KEY) that differs from
     * VERSION always triggers a fetch. Otherwise the two-argument c check or the a_2.b() and
     * e(VERSION_KEY) checks decide. An update in hand rewrites KEY and drops the cache entry.
     */
    override fun updateSettings(settingsUpdate: com.bytedance.news.common.settings.api.e?) {
        var update = settingsUpdate
        val versionStore = com.bytedance.news.common.settings.internal.h.a(com.bytedance.news.common.settings.internal.b_2.b())
        if (update == null) {
            // 版本号不一致时重新获取 settings 数据
            if (VERSION != versionStore.c(VERSION_KEY)) {
                update = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                try {
                    if (com.bytedance.news.common.settings.api.b.a_2.b() && update == null) {
                        // Returning here skips versionStore.a, so the next call without an update
                        // sees the mismatch again.
                        return
                    }
                    versionStore.a(VERSION_KEY, VERSION)
                } catch (t: Throwable) {
                    if (update != null) {
                        versionStore.a(VERSION_KEY, VERSION)
                    }
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else {
                if (versionStore.c(VERSION_KEY, "")) {
                    update = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                } else {
                    try {
                        if (update == null && com.bytedance.news.common.settings.api.b.a_2.b()) {
                            if (!versionStore.e(VERSION_KEY)) {
                                update = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                                versionStore.d(VERSION_KEY)
                            }
                        }
                    } catch (t: Throwable) {
                        if (iEnsure != null) {
                            iEnsure!!.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                        }
                    }
                }
            }
        }

        // Nothing is written when no update was passed or fetched, or when mStorage is null.
        if (update == null) return
        val storage = mStorage
                ?: return
        val settings = update.a()
        // Only an update whose object has KEY touches this setting; storage.a() and the version
        // write still run for updates that lack it.
        if (settings != null && settings.has(KEY)) synchronized(mCachedSettings) {
            // 在这里更新
            storage.b(KEY, settings.optString(KEY))
            // The next config() call does the parse, and it takes the same lock, so it cannot run
            // between the write and this removal.
            mCachedSettings.remove(KEY)  // 引发 mCachedSettings 中更新（懒加载）
        }
        storage.a()
        versionStore.b(VERSION_KEY, update.c())
    }

}
