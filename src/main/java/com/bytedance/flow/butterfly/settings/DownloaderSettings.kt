/*
 * Declares the settings contract under the key "downloader_settings"; its getter returns the
 * downloader config or null.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey(value = "downloader_settings")
interface DownloaderSettings : ISettings {
    fun getConfig(): DownloaderConfig?
}
