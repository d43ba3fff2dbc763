package com.ss.ugc.effectplatform.bridge.network

import java.util.Locale

/**
 * Represents an HTTP response.
 *
 * @param statusCode The status code of the response.
 * @param bodyStream The input stream of response body
 * @param contentLength The length of the response body.
 * @param statusMessage The status message of the response.
 * @param headers The headers of the response.
 */
class HttpResponse(
    var statusCode: Int,
    var bodyStream: BodyStream,
    var contentLength: Long,
    var statusMessage: String?,
    val headers: Map<String, String>?
) {

    /**
     * For responses without headers; logId is then always null.
     */
    constructor(
        statusCode: Int,
        bodyStream: BodyStream,
        contentLength: Long,
        statusMessage: String? = null
    ) : this(statusCode, bodyStream, contentLength, statusMessage, null)

    /**
     * logId is a lazily initialized string that is computed when it is first accessed.
     * It is the value of the first header whose lowercased name is "x-tt-logid",
     * or null if there is none or its value is blank.
     *
     */
    val logId: String? by lazy {
        // Names match case-insensitively; if several match, only the first in the key set's
        // iteration order is used.
        headers?.keys?.filter {
            it.lowercase(Locale.getDefault()) == "x-tt-logid"
        }?.let {
            if (it.isNotEmpty() && !headers?.get(it[0]).isNullOrBlank()) {
                headers?.get(it[0])
            } else {
                null
            }
        }
    }

    companion object

}
