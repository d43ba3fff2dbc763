/*
 * Declares the settings contract read under the lottie_opt_settings key, exposing one nullable
 * config value.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("lottie_opt_settings")
interface LottieOptSettings : ISettings {
    val config: LottieOptConfig?
}
