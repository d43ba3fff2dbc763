/*
 * Gson helpers that never throw: a failed parse returns null and a failed serialization returns an
 * empty string and is reported.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.services.apm.api.ApmErrorReporter

fun <T> Class<T>.fromJson(json: String?): T? {
    return try {
        // A null input is parsed as an empty string.
        GsonFactory.GSON.fromJson(json ?: "", this)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun Any.toJson(): String {
    return try {
        GsonFactory.GSON.toJson(this)
    } catch (e: Throwable) {
        ApmErrorReporter.report(e)
        ""
    }
}
