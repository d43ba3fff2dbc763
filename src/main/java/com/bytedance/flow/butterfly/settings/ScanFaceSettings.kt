/*
 * Declares the settings contract under key "butterfly_scanface_settings", exposing the parsed
 * face-scan configuration.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("butterfly_scanface_settings")
interface ScanFaceSettings : ISettings {

    val config: ScanConfig

}
