package com.bytedance.lynx.hybrid.bridge.legacy

import org.json.JSONObject

/** Takes a legacy bridge call's result: its code, message and data. */
interface LegacyBridgeCallback {
    fun onResult(code: Int, msg: String, data: JSONObject?)
}
