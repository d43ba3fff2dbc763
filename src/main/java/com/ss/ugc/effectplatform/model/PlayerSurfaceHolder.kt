package com.ss.ugc.effectplatform.model

/**
 * The effect platform's answer to a request: its data, message and status code; a response says
 * when it is usable (by default, when the status code is 0).
 */
abstract class PlayerSurfaceHolder<T> {
    abstract fun getResponseData(): T?

    abstract fun getResponseMessage(): String?

    abstract fun getStatusCode(): Int

    open fun checkValue(): Boolean = getStatusCode() == 0
}
