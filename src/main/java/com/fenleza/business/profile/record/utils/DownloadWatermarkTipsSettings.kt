/*
 * Declares the settings interface for download_watermark_tips_interval; its Impl class reads and
 * updates the cached Config.
 */
package com.fenleza.business.profile.record.utils

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2

@a_2(a = "download_watermark_tips_interval")
interface DownloadWatermarkTipsSettings : ISettings {
    fun getConfig(): Config
}
