package com.ss.ugc.effectplatform.bridge.network

/**
 * HttpRequest represents an HTTP request to be made.
 *
 * @param url the primary URL for the request
 * @param backupUrl an optional list of backup URLs
 * @param method the method to be used for the request
 * @param headers an optional map of headers to include in the request
 * @param bodyParams an optional map of parameters to include in the request body
 * @param contentType the content type for the request body, defaults to "application/x-www-form-urlencoded"
 * @param useCommParam a boolean indicating whether to include common parameters in the request
 * @param extraParms an optional map of additional parameters
 */
class HttpRequest(
    val url: String,
    val backupUrl: List<String>? = null,
    val method: HTTPMethod = HTTPMethod.GET,
    val headers: Map<String, String>? = null,
    val bodyParams: Map<String, Any?>? = null,
    val contentType: String = "application/x-www-form-urlencoded",
    val useCommParam: Boolean = true,
    val extraParms: Map<String, Any?>? = null,
)
