/*
 * Builds a DownloaderConfig using only its no-argument constructor defaults.
 */
package com.bytedance.flow.butterfly.settings

class DownloaderConfigFactory {
    fun createDefault(): DownloaderConfig {
        return DownloaderConfig()
    }
}
