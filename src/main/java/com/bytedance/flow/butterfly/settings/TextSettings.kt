/*
 * Settings contract under key text_setting, giving one TextConfig through getConfig.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("text_setting")
interface TextSettings : ISettings {

    fun getConfig(): TextConfig
}
