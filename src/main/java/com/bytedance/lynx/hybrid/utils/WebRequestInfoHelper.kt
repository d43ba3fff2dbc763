package com.bytedance.lynx.hybrid.utils

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import org.json.JSONObject

/** What a web page's resource request reports: its url, method, whether it is the page itself and the answer given. */
object WebRequestInfoHelper {
    fun buildInfo(request: WebResourceRequest?, response: WebResourceResponse?): JSONObject? {
        request ?: return null
        return JSONObject().put("url", request.url?.toString().orEmpty())
            .put("method", request.method.orEmpty())
            .put("is_main_frame", request.isForMainFrame)
            .put("intercepted", response != null)
            .put("status_code", response?.statusCode ?: 0)
            .put("mime_type", response?.mimeType.orEmpty())
    }
}
