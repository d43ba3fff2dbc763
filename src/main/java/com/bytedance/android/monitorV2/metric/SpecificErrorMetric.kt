package com.bytedance.android.monitorV2.metric

import org.json.JSONObject

/** A container error with its code, as the monitor reports it. */
class SpecificErrorMetric(
    val errorCode: Int,
    val errorDesc: String,
    val containChannel: String,
    val containBizID: String
) {
    fun toJSONObject(): JSONObject = JSONObject().put("error_code", errorCode).put("error_desc", errorDesc)
        .put("channel", containChannel).put("bid", containBizID)
}
