package com.bytedance.lynx.hybrid.base

/**
 * Why a kit view failed to load: a code and a message.
 */
class KitErrorInfo {
    var errorCode: Int = 0
    var errorMsg: String = ""
}
