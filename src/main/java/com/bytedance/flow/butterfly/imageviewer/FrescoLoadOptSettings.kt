/*
 * Declares the settings contract for key fresco_load_opt_settings: a Config holding one disk-cache
 * flag, a parser for the stored JSON string and a default factory. Both helpers can yield null,
 * the parser for null input and the factory on every call, so callers of config() must handle a
 * null Config.
 */
package com.bytedance.flow.butterfly.imageviewer

import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey
import com.google.gson.annotations.SerializedName

/**
 * 加载优化设置
 */
@SettingsKey(value = "fresco_load_opt_settings")
interface FrescoLoadOptSettings : ISettings {

    companion object

    fun config(): Config?

    data class Config(
        /**
         * 磁盘缓存加载优化开关
         */
        @SerializedName("disk_cache_load_opt_enable")
        val diskCacheLoadOptEnable: Boolean = false
    )

    class ConfigParser {
        fun parse(json: String?): Config? {
            if (json == null) {
                return null
            }
            return GsonHelper.fromJson(json, Config::class.java)
        }
    }

    class DefaultConfigFactory {
        fun create(): Config? {
            return null
        }
    }

}
