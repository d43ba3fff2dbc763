package com.bytedance.forest.util

import android.webkit.URLUtil
import com.bytedance.forest.ForestLogger

internal object UrlValidator {
    fun isValidUrl(url: String): Boolean {
        if (url.isBlank()) {
            ForestLogger.e(msg = "url.isBlank")
            return false
        }

        // Only http and https schemes pass. Other schemes return false without logging.
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
    }
}
