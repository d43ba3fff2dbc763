package com.bytedance.lynx.hybrid.base

/**
 * A load error of a kit view: its code, its message and the engine's own error, when there is one.
 */
class HybridKitError {
    private var errorCode: Int = 0
    private var errorMessage: String? = null
    private var originalErrorInfo: Any? = null

    fun getErrorCode(): Int = errorCode

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun getErrorMessage(): String? = errorMessage

    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    fun getOriginalErrorInfo(): Any? = originalErrorInfo

    fun setOriginalErrorInfo(info: Any?) {
        originalErrorInfo = info
    }

    override fun toString(): String = "{code: $errorCode, message: $errorMessage}"
}
