/*
 * Declares a settings entry under one key whose value is a Config of two Long fields. It also
 * declares the factory and parser that the generated implementation uses to build a default or
 * read stored JSON.
 */
package com.bytedance.flow.butterfly.device

import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey
import com.google.gson.annotations.SerializedName

/**
 * 新用户实验时间戳配置
 */
@SettingsKey(key = "exp_new_user_timestamp_settings")
interface ExpNewUserTimestampSettings : ISettings {

    fun config(): Config

    /**
     * The field defaults apply whenever the factory builds Config(); when Gson parses JSON,
     * SerializedName maps the JSON keys onto these fields.
     */
    data class Config(
        @SerializedName("079_merge_download_publish_new_user_timestamp")
        var mergeDownloadPublishNewUserTimestamp: Long = 1722960000, // 2024-8-7
        @SerializedName("081_merge_creation_and_inspire_timestamp")
        var mergeCreationAndInspireExperimentTimestamp: Long = 1725379200 // 2024-9-4
    )

    class ConfigDefaultFactory {
        fun createDefault(): Config {
            return Config()
        }
    }

    class ConfigParser {
        fun parse(json: String?): Config? {
            // Null JSON returns null, which the implementation replaces with the default Config
            // without caching it.
            json ?: return null
            return GsonHelper.fromJson(json, Config::class.java)
        }
    }

    companion object
}
