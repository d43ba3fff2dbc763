package com.bytedance.sdui.network.api

/**
 * One message for the SDUI channel: its encoded bytes, their encoding and format, and its type.
 */
class ApiRequest {
    var data: ByteArray? = null
    var encoding: String = ""
    var format: String = ""
    var messageType: Int = 0
}
