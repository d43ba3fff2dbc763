/*
 * Backs the settings interface with storage and a lazily parsed cache for the single key
 * edit_more_dialog_support_type. updateSettings first decides whether to use the given update or
 * fetch one. It then writes the key's raw JSON string into storage and evicts the cached config.
 * On its next call, getConfig parses storage and caches the result. Both methods use the
 * cachedSettings lock, and every failure path in getConfig falls back to a fresh default from
 * DefaultSettingsFactory, reporting through ensure when ensure is present.
 */
package com.fenleza.business.creation.edition.v3.settings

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
import org.json.JSONObject

/**
 * When storage is null, getConfig builds the default config and caches it, and updateSettings
 * writes nothing and records no snapshot.
 */
class `EditMoreFeatureSettings$$Impl`(
    private val storage: SettingsStorage?
) : EditMoreFeatureSettings {
    
    companion object {
        /**
         * Compared with the version stored under this settings key; when they differ and no update
         * was passed, updateSettings fetches one.
         */
        private const val VERSION = -1087601684
        private val GSON = Gson()
    }
    
    private val stickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private val transientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Holds the parsed config under the key; getConfig fills it and updateSettings evicts it when
     * new JSON arrives.
     */
    private val cachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    
    /**
     * Returns instances only for DefaultSettingsFactory and EditMoreSettingsParser, and null for
     * any other class; every SettingsInstanceProvider.get call in this class receives it.
     */
    private val instanceCreator = object : InstanceCreator {
        override fun <T> create(c: Class<T>): T? {
            @Suppress("UNCHECKED_CAST")
            return when (c) {
                DefaultSettingsFactory::class.java -> DefaultSettingsFactory() as T
                EditMoreSettingsParser::class.java -> EditMoreSettingsParser() as T
                else -> null
            }
        }
    }
    
    private val exposedManager = SettingsExposureManager.get(SettingsContextProvider.getContext())
    private val ensure: IEnsure? = IEnsureWrapper.getInstance()
    
    override fun getConfig(): EditMoreSettingsConfig {
        return run {
            // The key is marked exposed before the check below, so ensure gets a report with the
            // time and thread name whenever isExposed then holds.
            exposedManager.expose("edit_more_dialog_support_type")
            if (SettingsExposureManager.isExposed("edit_more_dialog_support_type") && ensure != null) {
                ensure.ensureNotReachHere("get settings key = edit_more_dialog_support_type time = ${SettingsExposureManager.currentTime()} thread name = ${Thread.currentThread().name}")
            }
            // Parsing and storing happen under the same lock that updateSettings takes to write
            // storage and evict, so the two cannot interleave inside their locked blocks.
            if (!cachedSettings.containsKey("edit_more_dialog_support_type")) synchronized(cachedSettings) {
                val storage = this.storage
                // When storage is missing or lacks the key, the result is the default config, and
                // it is cached like a parsed one.
                val result: EditMoreSettingsConfig? = if (storage != null && storage.contains("edit_more_dialog_support_type")) {
                    val jsonString = storage.getString("edit_more_dialog_support_type")
                    val parser = SettingsInstanceProvider.get<EditMoreSettingsParser>(
                        EditMoreSettingsParser::class.java, 
                        instanceCreator
                    )
                    // When getString gives null, parseConfig returns null; that result reaches the
                    // null branch below and is not cached, so the next call reads storage again. A
                    // parse exception instead returns the default, which stays cached until
                    // updateSettings evicts it.
                    try {
                        parser.parseConfig(jsonString)
                    } catch (e: Exception) {
                        val defaultConfig = SettingsInstanceProvider.get<DefaultSettingsFactory>(
                            DefaultSettingsFactory::class.java,
                            instanceCreator
                        ).createDefaultConfig()
                        if (ensure != null) {
                            ensure.ensureNotReachHere(e, "gson from json error$jsonString")
                        }
                        e.printStackTrace()
                        defaultConfig
                    }
                } else {
                    SettingsInstanceProvider.get<DefaultSettingsFactory>(
                        DefaultSettingsFactory::class.java,
                        instanceCreator
                    ).createDefaultConfig()
                }
                if (result != null) {
                    cachedSettings["edit_more_dialog_support_type"] = result
                    result
                } else {
                    val defaultValue = SettingsInstanceProvider.get<DefaultSettingsFactory>(
                        DefaultSettingsFactory::class.java,
                        instanceCreator
                    ).createDefaultConfig()
                    if (ensure != null) {
                        ensure.ensureNotReachHere("value == null key = edit_more_dialog_support_type")
                    }
                    defaultValue
                }
            } else {
                // If updateSettings removes the entry between the containsKey check and this read,
                // the read yields null and a fresh default is returned without being cached.
                val value = cachedSettings["edit_more_dialog_support_type"] as EditMoreSettingsConfig?
                if (value == null) {
                    val defaultValue = SettingsInstanceProvider.get<DefaultSettingsFactory>(
                        DefaultSettingsFactory::class.java,
                        instanceCreator
                    ).createDefaultConfig()
                    if (ensure != null) {
                        ensure.ensureNotReachHere("value == null edit_more_dialog_support_type")
                    }
                    defaultValue
                } else {
                    value
                }
            }
        }
    }
    
    /**
     * Works out which update to apply, then copies the key's JSON into storage. A non-null
     * settingsUpdate skips every fetch branch; otherwise only the first matching branch of the
     * when runs, so each call does at most one fetch.
     */
    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        val versionStore = SettingsVersionStore.get(SettingsContextProvider.getContext())
        var finalUpdate = settingsUpdate
        
        when {
            // When the stored version differs from VERSION, this branch fetches and records
            // VERSION, except when one-sp is enabled and the fetch returned null, which leaves the
            // mismatch for a later call.
            finalUpdate == null && VERSION != versionStore.getVersion("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings") -> {
                val fetched = SettingsFetcher.get(SettingsContextProvider.getContext()).fetch("")
                try {
                    if (!(SettingsExposureManager.isOneSpEnabled() && fetched == null)) {
                        versionStore.setVersion("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    // If the one-sp check throws, VERSION is recorded only when the fetch returned
                    // data.
                    if (fetched != null) {
                        versionStore.setVersion("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings", VERSION)
                    }
                    if (ensure != null) {
                        ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
                finalUpdate = fetched
            }
            // An empty-string version entry forces a fetch and leaves the stored versions
            // unchanged.
            finalUpdate == null && versionStore.hasVersion("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings", "") -> {
                finalUpdate = SettingsFetcher.get(SettingsContextProvider.getContext()).fetch("")
            }
            finalUpdate == null -> {
                try {
                    // With one-sp enabled, this fallback fetch runs only while the flag is unset,
                    // so once per flag; a throw before setFlag leaves the flag unset for the next
                    // call.
                    if (SettingsExposureManager.isOneSpEnabled() && !versionStore.isFlagged("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings")) {
                        val fetched = SettingsFetcher.get(SettingsContextProvider.getContext()).fetch("")
                        finalUpdate = fetched
                        versionStore.setFlag("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings")
                    }
                } catch (t: Throwable) {
                    if (ensure != null) {
                        ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error")
                    }
                }
            }
        }
        
        val update = finalUpdate
        // Without an update or without storage, nothing is written and no snapshot version is
        // recorded.
        if (update != null && storage != null) {
            val json: JSONObject? = update.json
            if (json != null && json.has("edit_more_dialog_support_type")) synchronized(cachedSettings) {
                // optString stores a nested JSON object as its text, which parseConfig reads
                // later; removing the cached entry makes the next getConfig parse this new value.
                json.optString("edit_more_dialog_support_type").let { value ->
                    storage.putString("edit_more_dialog_support_type", value)
                    cachedSettings.remove("edit_more_dialog_support_type")
                }
            }
            // The commit and the snapshot run even when the update's JSON lacks the key.
            storage.commit()
            versionStore.setSnapshot("page_stay_time_report_settings_com.fenleza.business.creation.edition.v3.settings.EditMoreFeatureSettings", update.version)
        }
    }
}
