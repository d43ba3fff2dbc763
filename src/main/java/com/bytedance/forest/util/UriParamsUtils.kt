/*
 * Reads request options from a URI's query string. Every lookup goes through
 * safeGetQueryParameter, so a throwing call, such as one on a non-hierarchical URI, is treated as
 * an absent parameter.
 */
package com.bytedance.forest.util

import android.net.Uri
import android.text.TextUtils
import com.bytedance.forest.model.DynamicMode
import com.bytedance.forest.model.Request

internal fun Uri.safeGetQueryParameter(key: String): String? {
    return try {
        getQueryParameter(key)
    } catch (t: Throwable) {
        null
    }
}

/**
 * Keeps only the four listed keys that have a non-empty value; for example, "?ppe=1&boe=" yields
 * {ppe=1}.
 */
internal fun Uri.getEnvParameters(): Map<String, String?> {
    return arrayOf(
        "x-use-ppe",
        "ppe",
        "x-use-boe",
        "boe"
    ).map { it to safeGetQueryParameter(it) }.toMap().filterValues { !TextUtils.isEmpty(it) }
}

internal fun Request.parseUriParams(uri: Uri) {
    uri.safeGetQueryParameter("only_online")?.let {
        // Only "1" sets true; any other value that is present sets false.
        onlyOnline = it.equals("1")
    }

    val waitGeckoUpdateParam = uri.safeGetQueryParameter("wait_gecko_update")
    if (waitGeckoUpdateParam != null) {
        // An explicit parameter can only turn the flag on; "0" leaves a value that is already true
        // unchanged.
        waitGeckoUpdate = waitGeckoUpdate || waitGeckoUpdateParam == "1"
    } else {
        // the dynamic parameter is only read when wait_gecko_update is absent
        uri.safeGetQueryParameter("dynamic")?.toIntOrNull()?.let {
            waitGeckoUpdate = DynamicMode.waitGeckoUpdate(it)
        }
    }
}
