/*
 * Receives the outcome of one settings request: raw content or an error message.
 */
package com.bytedance.lynx.hybrid.settings

import org.json.JSONException

interface SettingsFetchCallback {

    @Throws(JSONException::class)
    fun onSuccess(content: String)

    fun onFailure(error: String)
}
