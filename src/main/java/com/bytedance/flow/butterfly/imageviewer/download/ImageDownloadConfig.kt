/*
 * Settings payload for image downloads, read from JSON key quality, default 90.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import com.google.gson.annotations.SerializedName

internal data class ImageDownloadConfig(
    @SerializedName("quality")
    val quality: Int = 90
)
