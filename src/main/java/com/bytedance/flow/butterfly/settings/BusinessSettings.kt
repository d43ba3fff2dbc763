/*
 * Declares the settings contract read under butterfly_business_config, exposing one nullable
 * business-config getter.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2

@a_2(a = "butterfly_business_config")
interface BusinessSettings : ISettings {
    fun getSettingsData(): BusinessConfigSettingsData?
}
