// Stand-in for the image monitor library's listener under an obfuscated name (com.f.a.k; outside code, no registry
// serves it): the first a() hears of each finished image request (com.f.a.e), the second of each image shown or
// failed in a view (com.f.a.c_2), with its data as JSON.
package com.f.a

import org.json.JSONObject

interface k {
    fun a(
        startTime: Long,
        endTime: Long,
        url: String?,
        requestInfo: com.bytedance.ttnet.c.b_2?,
        throwable: Throwable?,
        json: JSONObject?,
    )

    fun a(isSuccess: Boolean, uri: String?, json: JSONObject?)
}
