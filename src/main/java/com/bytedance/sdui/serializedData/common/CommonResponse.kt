/*
 * Serializable status pair of a numeric code and message text; toString shows both and quotes the
 * message.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.serializedData.AbsSerializedData

class CommonResponse : AbsSerializedData() {

    val code: Int = 0

    val msg: String = ""

    override fun toString(): String {
        return "CommonResponse(code=$code, msg='$msg')"
    }
}
