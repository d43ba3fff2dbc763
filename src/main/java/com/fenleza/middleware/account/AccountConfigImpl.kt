/*
 * Supplies the account SDK with its configuration through overrides of com.ss.android.a_2: the
 * host from the registered AccountContext, the application context, two fixed flags, an event
 * reporter, a verifier, a Metasec listener and the local-build flag from AppInfoService.
 */
package com.fenleza.middleware.account

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.fenleza.middleware.account.metasec.MetasecReporter
import com.fenleza.middleware.account.verify.BdTuringVerifier
import org.json.JSONObject

class AccountConfigImpl(private val context: Context) : com.ss.android.a_2() {

    override fun a(): String {
        // Falls back to an empty host when no AccountContext service is registered.
        return KtServiceManager.getService(AccountContext::class)?.getHost() ?: ""
    }

    override fun b(): Context {
        return context
    }

    override fun c(): Boolean {
        return false
    }

    override fun d(): Boolean {
        return true
    }

    override fun e(): com.bytedance.sdk.account.utils.e {
        return AccountEventReporter()
    }

    override fun f(): com.ss.android.account.a.b_2 {
        return BdTuringVerifier()
    }

    override fun g(): com.ss.android.account.initializer.AccountInitializer {
        return MetasecReporter.getListener()
    }

    override fun h(): Boolean {
        // Counts as false when AppInfoService is not registered.
        return KtServiceManager.getService(AppInfoService::class)?.isLocal ?: false
    }

    /**
     * Forwards account events and user ids to AppLog; any exception is logged under
     * TutorAccountConfigError and never reaches the SDK caller.
     */
    class AccountEventReporter : com.bytedance.sdk.account.utils.e {
        override fun a(event: String, params: JSONObject) {
            try {
                AppLog.onEventV3(event, params)
            } catch (e: Exception) {
                ButterflyLogger.error(
                    "TutorAccountConfigError",
                    "onEvent:Exception:$e"
                )
            }
        }

        override fun a(userId: Long, sessionKey: String) {
            try {
                // Only userId is handed on to AppLog.
                AppLog.a(userId)
            } catch (e: Exception) {
                ButterflyLogger.error(
                    "TutorAccountConfigError",
                    "logInfo:Exception:$e"
                )
            }
        }
    }
}
