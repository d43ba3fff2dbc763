/*
 * Receives a login outcome: a result string with platform app id, or an error code and message.
 */
package com.fenleza.middleware.account.login

interface LoginResultCallback {
    fun onSuccess(result: String, platformAppid: String)
    fun onFailure(errorCode: String?, errMsg: String?)
}
