/*
 * Settings contract bound by annotation to the performance_setting key, exposing its value as a
 * nullable PerformanceConfig.
 */
package com.bytedance.flow.butterfly.framework.base.page

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2

@a_2(a = "performance_setting")
interface PerformanceSettings: ISettings {

    fun getConfig(): PerformanceConfig?
    
}
