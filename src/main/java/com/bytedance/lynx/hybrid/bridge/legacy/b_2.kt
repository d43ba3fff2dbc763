package com.bytedance.lynx.hybrid.bridge.legacy

import org.json.JSONObject

/** Takes a legacy bridge call's result: its code, message and data. */
interface b_2 {
    fun a(code: Int, msg: String, data: JSONObject?)
}
