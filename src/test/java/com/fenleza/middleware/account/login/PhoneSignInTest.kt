package com.fenleza.middleware.account.login

import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Phone sign-in over the account SDK's stand-in, which has no passport server: each step's failure
 * reaches the screen's callback with its code and reason, and nobody is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {

    @Test
    fun aCodeAndASignInWithoutAServerFailWithTheirReasonAndLeaveTheUserSignedOut() {
        val results = mutableListOf<String>()
        val callback = object : LogoutCallback {
            override fun onSuccess() {
                results.add("signed in")
            }

            override fun onError(code: Int, msg: String?) {
                results.add("$code $msg")
            }
        }

        PhoneVerifyCodeLogin.sendVerifyCode("5550100", callback)
        PhoneVerifyCodeLogin.loginWithCode("5550100", "123456", callback)

        assertEquals(listOf("-1 no account server: send code", "-1 no account server: sign in"), results)
        assertFalse(AccountManager.isLogin())
    }
}
