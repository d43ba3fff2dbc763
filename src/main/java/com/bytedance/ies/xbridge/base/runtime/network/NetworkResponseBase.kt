/*
 * Abstract response shape whose open members default to neutral values: zero codes, empty message
 * and headers, null error and stream, and a no-op close.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import java.io.InputStream
import java.util.LinkedHashMap

abstract class NetworkResponseBase {

    open fun getStatusCode(): Int = 0
    open fun getErrorCode(): Int = 0
    open fun getMessage(): String = ""
    open fun getError(): Throwable? = null

    open fun openStream(): InputStream? = null
    open fun getHeaders(): LinkedHashMap<String, String> = LinkedHashMap()

    open fun close() {}
}
