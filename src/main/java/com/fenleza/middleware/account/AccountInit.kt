/*
 * Sets up the account stack in a fixed order: it registers the configuration, builds the token
 * config, starts TokenManager, and then calls the account service with "boot".
 */
package com.fenleza.middleware.account

import android.content.Context
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog

object AccountInit {
    private val TAG = "AccountInit"

    fun init(context: Context) {
        com.ss.android.account.f.a(AccountConfigImpl(context))
        val accountContext = KtServiceManager.getService(AccountContext::class)
        // Uses an empty list when no AccountContext is registered.
        val shareTokens = accountContext?.localShareTokenLists() ?: ArrayList<String>()
        val tokenConfig =
            com.ss.android.token.c_2()
                .a(5 * 60 * 1000L)
                .a(shareTokens)
                .a(true)
        com.ss.android.token.TokenManager.init(context, tokenConfig)
        com.bytedance.sdk.account.e.e.a(context).a("boot")
        ALog.i(TAG, "Account init finish")
    }
}
