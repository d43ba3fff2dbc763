/*
 * Declares the settings interface bound to the "butterfly_hybrid_settings" key; getConfig returns
 * the parsed config.
 */
package com.fenleza.business.hybrid

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey(key = "butterfly_hybrid_settings")
interface HybridSettings : ISettings {
    fun getConfig(): HybridConfig
}
