/*
 * Receives scan events as a numeric code with a key and value.
 */
package com.bytedance.ilasdk

interface ScanEventListener {

    fun onEvent(code: Int, key: String, value: String)
}
