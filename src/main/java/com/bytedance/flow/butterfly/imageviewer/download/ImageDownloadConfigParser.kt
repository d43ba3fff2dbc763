/*
 * Turns a settings JSON string into a download config; null input gives null.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import com.bytedance.flow.butterfly.util2.GsonHelper

internal class ImageDownloadConfigParser {
    fun parse(json: String?): ImageDownloadConfig? {
        return json?.let { GsonHelper.fromJson(it, ImageDownloadConfig::class.java) }
    }
}
