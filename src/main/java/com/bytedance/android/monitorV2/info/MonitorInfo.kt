package com.bytedance.android.monitorV2.info

import org.json.JSONObject

/** One monitor event of a container: its type and data. */
class MonitorInfo(val eventType: String, val data: JSONObject = JSONObject())
