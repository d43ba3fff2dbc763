/*
 * Binds the image_download_settings key to a settings interface obtained through SettingsManager,
 * which exposes the download config and a bounded quality.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey("image_download_settings")
internal interface ImageDownloadSettings : ISettings {
    fun getConfig(): ImageDownloadConfig?

    companion object {
        // Fetched from SettingsManager on every access rather than held in a field.
        private val settingsInstance: ImageDownloadSettings
            get() = SettingsManager.obtain(ImageDownloadSettings::class.java)

        // Configured quality limited to 0..100, 90 when no config is present
        internal val clampedQuality
            get() = (settingsInstance.getConfig()?.quality ?: 90).coerceIn(0, 100)
    }
}
