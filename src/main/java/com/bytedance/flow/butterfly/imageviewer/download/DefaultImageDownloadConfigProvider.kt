/*
 * Supplies the fallback download config, whose quality defaults to 90.
 */
package com.bytedance.flow.butterfly.imageviewer.download

internal class DefaultImageDownloadConfigProvider {
    fun provide(): ImageDownloadConfig = ImageDownloadConfig()
}
