package com.bytedance.lynx.hybrid.settings

import org.json.JSONObject

/** One version of a settings group: the text that was fetched or stored, and its parsed JSON. */
class ConfigBundle(val json: JSONObject?, val content: String?)
