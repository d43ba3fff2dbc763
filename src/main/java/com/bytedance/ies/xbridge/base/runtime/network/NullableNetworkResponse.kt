/*
 * Response shape with a URL and nullable codes, all defaulting to null, except for an empty
 * message and empty headers.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import java.util.LinkedHashMap

abstract class NullableNetworkResponse {

    open fun getUrl(): String? = null

    open fun getHeaders(): LinkedHashMap<String, String> = LinkedHashMap()

    open fun getStatusCode(): Int? = null

    open fun getErrorCode(): Int? = null

    open fun getMessage(): String = ""

    open fun getError(): Throwable? = null
}
