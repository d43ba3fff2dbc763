/*
 * Declares the settings contract for the optimize_prompt_settings key, together with its default
 * factory, JSON parser and config type, and offers static checks built on it. Each check obtains
 * the settings object and reads its config. It then maps the disable_page_type strings to entrance
 * types and tests whether one given entrance type is in that list.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey
import com.google.gson.annotations.SerializedName

@SettingsKey("optimize_prompt_settings")
interface OptimizePromptSettings : ISettings {

    fun config(): OptimizePromptConfig?

    class DefaultConfigFactory{
        fun createDefault(): OptimizePromptConfig {
            return OptimizePromptConfig(disablePageType = emptyList())
        }
    }

    class ConfigParser {
        /**
         * A null string gives null, which the implementation replaces with the default config.
         */
        fun parse(json: String?): OptimizePromptConfig? {
            if (json == null) {
                return null
            }
            return GsonHelper.fromJson(json, OptimizePromptConfig::class.java)
        }
    }


    companion object {
        private val settings: OptimizePromptSettings
            get() = SettingsManager.obtain(OptimizePromptSettings::class.java)

        /**
         * Used when there is no config or no list, in which case every check below returns false.
         */
        private fun defaultEntrances(): List<CreationEntranceType> = emptyList()

        // Entrance types named in disable_page_type; unknown page types are skipped
        private fun resolveEntrances(): List<CreationEntranceType> {
            return settings.config()?.disablePageType?.mapNotNull { type ->
                toEntranceType(type)
            } ?: defaultEntrances()
        }

        /**
         * True only when the list resolved from disable_page_type contains AI_PAINTING; the three
         * checks below work the same way for their own types.
         */
        fun isAiPaintingEnabled(): Boolean = CreationEntranceType.AI_PAINTING in resolveEntrances()

        fun isAiPicModifierEnabled(): Boolean = CreationEntranceType.AI_PIC_MODIFIER in resolveEntrances()

        fun isDigitalAvatarEnabled(): Boolean = CreationEntranceType.DIGITAL_AVATAR in resolveEntrances()

        fun isDressUpEnabled(): Boolean = CreationEntranceType.AI_DRESS_UP in resolveEntrances()

    }

    /**
     * Gson can leave disablePageType null when the JSON lacks disable_page_type, despite the
     * non-null type; the safe call in resolveEntrances tolerates that.
     */
    data class OptimizePromptConfig(
        @SerializedName("disable_page_type")
        var disablePageType: List<String>
    ) {
        override fun toString(): String {
            return "Config(disablePageType=$disablePageType)"
        }
    }
}
