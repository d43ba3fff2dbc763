/*
 * Holds the parsed interval setting; the default, 30 days, is 30*24*60*60*1000 = 2,592,000,000
 * milliseconds.
 */
package com.fenleza.business.profile.record.utils

import com.google.gson.annotations.SerializedName

data class Config(
        @SerializedName("081_download_watermark_tips_interval")
        val downloadWatermarkTipsInterval: Long? = DEFAULT_INTERVAL
) {
    companion object {
        // 30 day
        const val DEFAULT_INTERVAL = 30 * 24 * 60 * 60 * 1000L
    }
}
