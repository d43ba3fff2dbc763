/*
 * Declares the push_frequency_settings entry and the config it holds. PushGuideSettings$$Impl
 * builds DefaultConfigFactory and SettingsJsonParser by class to create defaults and parse stored
 * JSON. loadConfig reads through SettingsManager and replaces a null result with defaults.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey
import com.google.gson.annotations.SerializedName

@SettingsKey("push_frequency_settings")
interface PushGuideSettings : ISettings {
    class DefaultConfigFactory {
        fun createDefaultConfig() = PushGuideSettings.Companion.createFallbackConfig()
    }

    class SettingsJsonParser {
        fun parseConfig(json: String?): PushGuideConfig? {
            // Null JSON yields null rather than defaults, and callers then substitute the default
            // config.
            json ?: return null
            return GsonHelper.fromJson(json, PushGuideConfig::class.java)
        }
    }

    data class PushGuideConfig(
        @SerializedName("avatar_creating")
        var avatarCreating: Int = 5,
        @SerializedName("record_history")
        var recordHistory: Int = 5,
        @SerializedName("notice_center")
        var noticeCenter: Int = 5,
        @SerializedName("all_scene_control")
        var allSceneControl: Int = 2,
        @SerializedName("avatar_creating_time")
        var avatarCreatingTime: Int = 15
    ) {
        /**
         * Prints as Config(...) with all five counts and without the class name.
         */
        override fun toString(): String {
            return "Config(avatarCreating=" + avatarCreating + ", recordHistory=" + recordHistory +
                    ", noticeCenter=" + noticeCenter + ", allSceneControl=" + allSceneControl +
                    ", avatarCreatingTime=" + avatarCreatingTime + ")"
        }
    }

    fun config(): PushGuideConfig?

    companion object {
        // Never returns null. A missing value becomes a fresh PushGuideConfig with the defaults 5,
        // 5, 5, 2 and 15.
        fun loadConfig(): PushGuideConfig {
            return SettingsManager.obtain(PushGuideSettings::class.java).config()
                ?: createFallbackConfig()
        }

        private fun createFallbackConfig(): PushGuideConfig {
            return PushGuideConfig()
        }
    }
}
