/*
 * Backs CreationSettings with a lazily filled cache keyed by KEY and built from DefaultConfig and
 * CreationConfigParser. The getter returns a cached value directly. On a miss it locks
 * mCachedSettings, parses the stored string when mStorage has one, and uses DefaultConfig.create()
 * when there is none or parsing throws. It caches the result only if it is non-null.
 * updateSettings takes the given update or fetches one after the versionStore checks. It then
 * rewrites KEY in storage and evicts the cache entry under the same lock, so the next read parses
 * again.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `CreationSettings$$Impl`(
        private val mStorage: com.bytedance.news.common.settings.api.i?
) : CreationSettings {
    companion object {
        private const val KEY = "butterfly_creation_settings"
        private const val VERSION_KEY = "butterfly_creation_settings_com.bytedance.flow.butterfly.settings.CreationSettings"
        private const val VERSION = -1139752265
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator: com.bytedance.news.common.settings.internal.e = object : com.bytedance.news.common.settings.internal.e {
        // Only DefaultConfig and CreationConfigParser are served; every other class token returns
        // null.
        override fun <T> a(c: Class<T>): T? {
            return if (c == DefaultConfig::class.java) {
                DefaultConfig() as T
            } else if (c == CreationConfigParser::class.java) {
                CreationConfigParser() as T
            } else null
        }
    }

    private val mExposedManager = com.bytedance.news.common.settings.api.b.a_2.a(com.bytedance.news.common.settings.internal.b_2.b())
    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    /**
     * Reads on a hit take no lock, so readers contend only while KEY is absent from the cache.
     */
    override val config: CreationConfig?
        get() {
            var value: CreationConfig?
            mExposedManager.a(KEY)
            if (com.bytedance.news.common.settings.api.b.a_2.c(KEY)) {
                iEnsure?.ensureNotReachHere("get settings key = " + KEY + " time = " + com.bytedance.news.common.settings.api.b.a_2.c() + " thread name = " + Thread.currentThread().name)
            }

            if (mCachedSettings.containsKey(KEY)) {
                // 直接从缓存中读取，可能为空
                value = mCachedSettings[KEY] as CreationConfig?
                if (value == null) {
                    // 为空使用默认值兜底
                    value = com.bytedance.news.common.settings.internal.d_2.a(DefaultConfig::class.java, mInstanceCreator).create()
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere("value == null $KEY")
                    }
                }
            } else synchronized(mCachedSettings) {
                // 缓存中没有，从 sp 中读取

                if (mStorage != null && mStorage.a(KEY)) {
                    // sp中有配置
                    val json = mStorage.b(KEY)
                    val parser = com.bytedance.news.common.settings.internal.d_2.a(CreationConfigParser::class.java, mInstanceCreator)

                    try {
                        // A throw is replaced by DefaultConfig's value, reported through iEnsure
                        // and then cached like a parsed one; a null return skips the cache and
                        // takes the fallback branch below.
                        value = parser.parse(json)
                    } catch (e: Exception) {

                        // 配置解析异常使用默认值兜底
                        value = com.bytedance.news.common.settings.internal.d_2.a(DefaultConfig::class.java, mInstanceCreator).create()
                        if (iEnsure != null) {
                            iEnsure!!.ensureNotReachHere(e, "gson from json error$json")
                        }
                        e.printStackTrace()
                    }
                } else {
                    // sp中没有配置，使用默认值兜底
                    value = com.bytedance.news.common.settings.internal.d_2.a(DefaultConfig::class.java, mInstanceCreator).create()
                }
                if (value != null) {
                    // A cached default stays until updateSettings removes KEY.
                    mCachedSettings[KEY] = value
                } else {

                    // 上面任何分支都解析不出来，使用默认值兜底
                    value = com.bytedance.news.common.settings.internal.d_2.a(DefaultConfig::class.java, mInstanceCreator).create()
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere("value == null key = $KEY")
                    }
                }
            }
            return value
        }

    /**
     * When no update is passed, a version mismatch always fetches. Otherwise the two-argument
     * versionStore.c check fetches, or a fetch happens only when a_2.b() is true and
     * e(VERSION_KEY) is false, followed by d(VERSION_KEY).
     */
    override fun updateSettings(settingsUpdate: com.bytedance.news.common.settings.api.e?) {
        var update = settingsUpdate
        val versionStore = com.bytedance.news.common.settings.internal.h.a(com.bytedance.news.common.settings.internal.b_2.b())
        if (update == null) {
            // 版本号不一致时重新获取 settings 数据
            if (VERSION != versionStore.c(VERSION_KEY)) {
                update = com.bytedance.news.common.settings.internal.f.a(com.bytedance.news.common.settings.internal.b_2.b()).a("")
                try {
                    // Ending here leaves versionStore.a unrun, so the next call without an update
                    // finds the mismatch again.
                    if (com.bytedance.news.common.settings.api.b.a_2.b() && update == null) {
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
        // The update, passed in or fetched, is applied from here; without one, or without
        // mStorage, nothing is written.
        if (update == null) return
        val storage = mStorage
                ?: return
        val settings = update.a()
        if (settings != null && settings.has(KEY)) synchronized(mCachedSettings) {
            // 在这里更新
            storage.b(KEY, settings.optString(KEY))
            // The storage write and this removal share the getter's lock, so a reader cannot cache
            // the old value between them.
            mCachedSettings.remove(KEY)  // 引发 mCachedSettings 中更新（懒加载）
        }
        storage.a()
        versionStore.b(VERSION_KEY, update.c())
    }

}
