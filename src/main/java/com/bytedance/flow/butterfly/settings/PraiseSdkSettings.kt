/*
 * Declares the settings contract under key "praise_sdk_settings", exposing one parsed praise SDK
 * configuration.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("praise_sdk_settings")
interface PraiseSdkSettings : ISettings {

    val praiseSdkConfig: PraiseSdkConfig

    companion object
}
