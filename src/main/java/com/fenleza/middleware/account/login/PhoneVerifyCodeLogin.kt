/*
 * Sends a login verification code to a phone number and logs in with that number and code, through
 * a lazily created accountService. Each call hands the service an anonymous callback with two
 * overloads. One reports onSuccess to the caller's LogoutCallback; the other forwards the error
 * code and a message. Both write a log line. A successful code login calls
 * AccountManager.notifyLogout before onSuccess.
 */
package com.fenleza.middleware.account.login

import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.ss.android.agilelogger.ALog

object PhoneVerifyCodeLogin {
    private const val TAG = "PhoneVerifyCodeLogin"

    fun getTag(): String {
        return TAG
    }

    /**
     * Created on first use, so touching the object does not obtain the service until a method
     * runs.
     */
    private val accountService: com.bytedance.sdk.account.a.f by lazy {
        com.bytedance.sdk.account.e.c_2.a()
    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode(phone: String, callBack: LogoutCallback) {
        accountService.a(
            phone,
            24,
            mapOf("is6Digits" to "1"),
            object : com.bytedance.sdk.account.h.b.a.b_2() {
                override fun a(response: com.bytedance.sdk.account.a.a.d_2<com.bytedance.sdk.account.h.a.e>?) {
                    callBack.onSuccess()
                    ALog.i(TAG, "sendCodeForLogin success")
                }

                override fun a(response: com.bytedance.sdk.account.a.a.d_2<com.bytedance.sdk.account.h.a.e>?, errorCode: Int) {
                    // A null response or missing nested message becomes an empty string, so
                    // onError here gets a non-null message.
                    val errorMessage = response?.n?.c
                    callBack.onError(errorCode, errorMessage ?: "")
                    ALog.i(TAG, "sendCodeForLogin fail $errorCode-$errorMessage")
                }
            })
    }

    /**
     * 登录
     */
    fun loginWithCode(phone: String, code: String, callBack: LogoutCallback) {
        accountService.a(
            phone,
            code,
            null,
            object : com.bytedance.sdk.account.h.b.a.a_2() {
                override fun a(response: com.bytedance.sdk.account.a.a.d_2<com.bytedance.sdk.account.h.a.d_2>?) {
                    // Same order as the Google flow: notifyLogout runs before the caller hears of
                    // success.
                    AccountManager.notifyLogout()
                    callBack.onSuccess()
                    ALog.i(TAG, "loginWithCode success")
                }

                override fun a(response: com.bytedance.sdk.account.a.a.d_2<com.bytedance.sdk.account.h.a.d_2>?, errorCode: Int) {
                    val errorMessage = response?.n?.c
                    callBack.onError(errorCode, errorMessage ?: "")
                    ALog.i(TAG, "loginWithCode fail $errorCode-$errorMessage")
                }
            }
        )
    }

}
