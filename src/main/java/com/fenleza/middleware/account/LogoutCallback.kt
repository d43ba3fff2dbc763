package com.fenleza.middleware.account

/**
 * onError's msg is null when the failure carries no message.
 */
interface LogoutCallback {
    fun onSuccess()
    fun onError(code: Int, msg: String?)
}
