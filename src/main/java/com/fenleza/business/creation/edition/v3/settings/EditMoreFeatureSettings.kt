/*
 * Declares the settings contract that supplies the edit-more config. It also holds the supported
 * type list that a new EditMoreSettingsConfig starts with when none is given.
 */
package com.fenleza.business.creation.edition.v3.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("page_stay_time_report_settings")
interface EditMoreFeatureSettings : ISettings {
    
    fun getConfig(): EditMoreSettingsConfig
    
    companion object {
        val supportedTypes: List<String> = listOf(
            "AI_VIDEO",
            "AI_DRESS_UP", 
            "AI_FILTER",
            "AI_OUT_PAINTING"
        )
    }
}
