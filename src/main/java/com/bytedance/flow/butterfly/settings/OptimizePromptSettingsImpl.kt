/*
 * Implements OptimizePromptSettings on top of a SettingsStorage: config() returns the parsed
 * OptimizePromptConfig, and updateSettings stores fresh JSON for the optimize_prompt_settings key.
 * A read first reports exposure. It then uses the object cached in mCachedSettings or, under that
 * map's lock, loads the JSON string from storage through ConfigParser. DefaultConfigFactory's
 * empty-list config is substituted whenever the result is missing, null or fails to parse. An
 * update may first fetch data itself, based on VERSION and the version store. It then writes the
 * string and evicts the cached object under the same lock, so the next config() call parses the
 * new value.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.settings.OptimizePromptSettings.OptimizePromptConfig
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
 * [OptimizePromptSettings] 的实现类, 用于获取 Settings 键值对信息
 *
 */
class `OptimizePromptSettings$$Impl`(private var mStorage: SettingsStorage?) : OptimizePromptSettings {
    companion object {
        /**
         * Matched against the version stored under optimize_prompt_settings_ plus the interface's
         * full name; a different stored value makes updateSettings fetch and then record this one.
         */
        private const val VERSION = -794938564
        private val GSON = Gson()

    }
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Maps the key to its parsed config. The map rejects null values and is also the monitor
     * shared by loading and updating.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * Supplies the nested factory and parser of OptimizePromptSettings to
     * SettingsInstanceProvider; any other class gets null.
     */
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator {
        override fun <T : Any?> create(cls: Class<T>?): T? {
            return when (cls) {
                OptimizePromptSettings.DefaultConfigFactory::class.java -> OptimizePromptSettings.DefaultConfigFactory() as T?
                OptimizePromptSettings.ConfigParser::class.java -> OptimizePromptSettings.ConfigParser() as T?
                else -> null
            }
        }
    }

    private val mExposedManager = SettingsExposureManager.getInstance(SettingsContextProvider.getContext())

    private var iEnsure: IEnsure? = IEnsureWrapper.getInstance()

    /**
     * Never returns null, because each path ends with a non-null config. For example, missing
     * storage gives OptimizePromptConfig(disablePageType = emptyList()), which is then cached.
     */
    override fun config(): OptimizePromptConfig {
        mExposedManager.expose("optimize_prompt_settings")
        // The pending-exposure report carries the time and thread name and does not change the
        // value returned.
        if (SettingsExposureManager.hasPendingExposure("optimize_prompt_settings")) {
            iEnsure?.ensureNotReachHere("get settings key = optimize_prompt_settings time = ${SettingsExposureManager.currentTime()} thread name = ${Thread.currentThread().name}")
        }
        var value: OptimizePromptConfig?
        if (mCachedSettings.containsKey("optimize_prompt_settings")) {
            //缓存存在的话，则获取缓存。
            value = mCachedSettings.get("optimize_prompt_settings") as OptimizePromptConfig?
            if (value == null) {
                //如果取出缓存后为null，则用默认的配置。然后打印日志。
                value = SettingsInstanceProvider.provide(OptimizePromptSettings.DefaultConfigFactory::class.java, mInstanceCreator).createDefault()
                // A null here can only come from the entry being removed after containsKey, as
                // updateSettings does. The default fills in for this call without being cached.
                iEnsure?.ensureNotReachHere("value == null " + "optimize_prompt_settings")
            }
        } else synchronized(mCachedSettings) {
            if (mStorage != null && mStorage!!.contains("optimize_prompt_settings")) {
                //存在配置文件的话，则走下面，否则走else分支拿默认配置。
                //由json字符串得到配置
                val json = mStorage!!.getString("optimize_prompt_settings")
                val parser = SettingsInstanceProvider.provide(OptimizePromptSettings.ConfigParser::class.java, mInstanceCreator)
                //解析，如果报错，则拿默认配置。
                value = try {
                    // A null json string makes ConfigParser return null, which leads to the
                    // uncached default below rather than to an exception.
                    parser.parse(json)
                } catch (t: Exception) {
                    val createDefault = SettingsInstanceProvider.provide(OptimizePromptSettings.DefaultConfigFactory::class.java, mInstanceCreator).createDefault()
                    iEnsure?.ensureNotReachHere(t, "gson from json error$json" )
                    t.printStackTrace()
                    createDefault
                }
            } else {
                //走到这儿，不存在配置文件，则拿默认配置
                value = SettingsInstanceProvider.provide(OptimizePromptSettings.DefaultConfigFactory::class.java, mInstanceCreator).createDefault()
            }
            // Not caching a null means later reads try storage again instead of keeping the
            // fallback.
            if (value != null) {
                //然后把配置放到缓存里面
                mCachedSettings.put("optimize_prompt_settings", value)
            } else {
                //没有获取到配置，拿默认的，然后打印日志
                value = SettingsInstanceProvider.provide(OptimizePromptSettings.DefaultConfigFactory::class.java, mInstanceCreator).createDefault()
                iEnsure?.ensureNotReachHere("value == null " + "key = " + "optimize_prompt_settings")
            }
        }
        return value!!

    }

    /**
     * A non-null settingsData skips every version check and goes straight to the write at the end.
     */
    override fun updateSettings(settingsData: SettingsUpdate?) {
        var settingsData = settingsData
        val settingsVersionStore = SettingsVersionStore.getInstance(SettingsContextProvider.getContext())
        if (settingsData == null) {
            // When the versions are equal, a fetch happens only if an entry with an empty tag
            // exists or, in strict mode, if no key was ever recorded.
            if (VERSION == settingsVersionStore.getVersion("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings")) {

                if (settingsVersionStore.hasEntry("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings", "")) {
                    settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                } else {
                    try {
                        if (settingsData == null && SettingsExposureManager.isStrictMode() && !settingsVersionStore.hasKey("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings")) {
                            settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                            // The old entry is dropped before the fetched data's etag is written
                            // at the end.
                            settingsVersionStore.removeEntry("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings")
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            } else {
                // Stored version differs: load the settings data again and record the current version
                settingsData = SettingsFetcher.getInstance(SettingsContextProvider.getContext()).fetch("")
                try {
                    // Returning here in strict mode leaves VERSION unrecorded, so the next update
                    // with null data fetches again.
                    if (SettingsExposureManager.isStrictMode() && settingsData == null) {
                        return
                    }
                    settingsVersionStore.setVersion("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings", VERSION)
                } catch (t: Throwable) {
                    // On a version-store error, VERSION is recorded only if the fetch produced
                    // data.
                    if (settingsData != null) {
                        settingsVersionStore.setVersion("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                }
            }
        }
        // A local copy keeps the storage reference fixed between the null check and the writes.
        val localStorage = mStorage
        if (settingsData != null && localStorage != null) {
            val settingsJson = settingsData.json
            // Writing the string and evicting the cache under the lock used by config()'s load
            // keeps a concurrent load from running between those two steps.
            if (settingsJson != null && settingsJson!!.has("optimize_prompt_settings")) synchronized(mCachedSettings) {
                localStorage.putString("optimize_prompt_settings", settingsJson!!.optString("optimize_prompt_settings")).
                        apply { mCachedSettings.remove("optimize_prompt_settings") }
            }
            // Commit and setEntry with the etag run for any non-null data, even when its JSON
            // lacks this key.
            localStorage.commit()
            settingsVersionStore.setEntry("optimize_prompt_settings_com.bytedance.flow.butterfly.settings.OptimizePromptSettings", settingsData.etag)
        }
    }
}
