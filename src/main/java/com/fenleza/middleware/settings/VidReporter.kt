package com.fenleza.middleware.settings

import android.text.TextUtils
import com.bytedance.applog.AppLog

/**
 * Vid reporter that passes non-empty values on to AppLog.
 */
class VidReporter : com.bytedance.news.common.settings.api.d_2 {
    override fun a(vid: String) {
        // Null or empty vids are dropped, so AppLog only receives non-empty values.
        if (TextUtils.isEmpty(vid)) {
            return
        }
        AppLog.c(vid)
    }
}
