/*
 * Builds a parameter set from app identifiers, the licence and, for logged-in users, the session
 * token, then passes it with the context to c_2.a whenever the account initializer fires. The
 * app-info service is looked up once and cached for that path. reportDidIidUpdate does its own
 * lookup and fills a separate builder from the did and iid it is given.
 */
package com.fenleza.middleware.account.metasec

import android.content.Context
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.mobsec.metasec.ec.a_2.a_3
import com.bytedance.mobsec.metasec.ec.c_2
import com.ss.android.account.initializer.AccountInitializer
import com.ss.android.token.TokenManager

/**
 * Reports device, licence and token details to the MetaSec SDK.
 */
object MetasecReporter {
    /**
     * Resolved on first access and cached; Kotlin's lazy also caches a null result, so later reads
     * stay null.
     */
    private val appInfoServiceLazy = lazy {
        com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)
    }

    private val appInfoService: AppInfoService?
        get() = appInfoServiceLazy.value


    /**
     * Exposed through getListener so the account initializer can trigger reportDevice with its
     * context.
     */
    private val listener = AccountInitializer { context -> 
        reportDevice(context)
    }

    fun getListener(): AccountInitializer = listener

    private fun reportDevice(context: Context): Boolean {
        val did = appInfoService?.deviceId
        val iid = appInfoService?.iid
        val licence = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AccountContext::class)?.getMSSLicence()
        // A missing aid or channel falls back to an empty string, while the licence is passed on
        // even when null.
        val builder = a_3(appInfoService?.aid ?: "", licence, 503)
        val param = builder.b(appInfoService?.channel ?:"").a(0)

        // The did and iid are added only when present, so a null or empty value leaves that field
        // unset by this code.
        if (!did.isNullOrEmpty()) {
            param.a(did)
        }
        if (!iid.isNullOrEmpty()) {
            param.c(iid)
        }

        if (AccountManager.isLogin()) {
            param.d(TokenManager.getToken())
        }

        param.b(0)
        val params = param.a()
        c_2.a(context, params)
        // Always returns true.
        return true
    }

    /**
     * Null did or iid become empty strings, and the token is added whatever the login state.
     */
    fun reportDidIidUpdate(did: String?, iid: String?) {
        val service = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)
        val builder = c_2.a(service?.aid ?: "")
        builder.b(did ?: "")
        builder.c(iid ?: "")
        builder.a("did-iid-update")
        builder.d(TokenManager.getToken())
    }
}
