package com.bytedance.flow.butterfly.messaging

import com.bytedance.applog.AppLog

/**
 * The common query parameters of the app's requests (platform, OS, device, experiment vids), as the app log
 * puts them on urls.
 */
class CommonUrlParams private constructor() {

    fun getParams(): Map<String, String> = AppLog.getCommonParams()

    companion object {
        @JvmStatic
        val instance = CommonUrlParams()
    }
}
