/*
 * Defines a helper whose one method takes an auth callback and performs no work with it.
 */
package com.fenleza.middleware.account.login

class LoginCallbackHelper {

    fun bindCallback(callback: com.bytedance.sdk.account.platform.base.AuthCallback) {
    }

}
