package com.fenleza.middleware.account

/**
 * onError receives an empty msg when the failure carries no message.
 */
interface LogoutCallback {
    fun onSuccess()
    fun onError(code: Int, msg: String)
}
