/*
 * Watches every response returned through the chain and, when
 * LoginInvalidInterceptor.isLoginInvalid flags it, logs the user out through the AccountContext
 * service before handing the same response back.
 */
package com.bytedance.flow.butterfly.netConfig

import com.fenleza.middleware.account.AccountContext
import com.bytedance.retrofit2.aa

class AccountExpiryInterceptor : com.bytedance.retrofit2.c.a_2 {
    override fun a(chain: com.bytedance.retrofit2.c.a_2.a_3): aa<*> {

        val response = chain.a(chain.a())

        if (response != null) {
            // Errors from the check or the logout are only printed, so the caller still gets the
            // response.
            try {
                if (LoginInvalidInterceptor.isLoginInvalid(response)) {
                    com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AccountContext::class)?.let {
                        it.logout()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return response
    }
}
