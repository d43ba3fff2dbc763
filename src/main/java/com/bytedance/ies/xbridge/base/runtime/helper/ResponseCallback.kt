/*
 * Defines callbacks for a network response: onSuccess receives the parsed body, headers and
 * nullable codes, while onFailure receives the codes and error.
 */
package com.bytedance.ies.xbridge.base.runtime.helper

import org.json.JSONObject

interface ResponseCallback {

    fun onSuccess(json: JSONObject, header: LinkedHashMap<String, String>, statusCode: Int?, errorCode: Int?)

    fun onFailure(statusCode: Int?, errorCode: Int?, e: Throwable?)

    /**
     * Optional hook; the default returns null, so implementers may skip overriding it.
     */
    fun onFinish(
            body: JSONObject,
            responseHeader: LinkedHashMap<String, String>,
            rawResponse: String,
            throwable: Throwable,
            statusCode: Int?,
            errorCode: Int?
    ): Unit? {
        return null
    }
}
