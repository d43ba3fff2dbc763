package com.bytedance.lynx.hybrid.settings

import org.json.JSONObject

/** Hears a settings group: what it starts with, each update, and each failed fetch. */
interface SettingsListener {
    fun onInit(json: JSONObject?, content: String?)

    fun onConfigUpdate(json: JSONObject?, content: String?)

    fun onFailure(error: String)
}
