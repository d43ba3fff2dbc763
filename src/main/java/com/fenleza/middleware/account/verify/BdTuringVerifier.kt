/*
 * Connects the account module's challenge hook to turingClient. init registers a logout listener
 * and configures the client from app info; a(code, urlStr, callback) later starts verification on
 * the top activity. init must run first, otherwise a returns silently. When the client asks for a
 * login, its callback is stored and the login page is opened, and the next logout passes the
 * current token back to that callback.
 */
package com.fenleza.middleware.account.verify

import android.content.Context
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.applog.AppLog
import com.bytedance.bdturing.BdTuringConfig
import com.bytedance.bdturing.verify.config.LoginQuery
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.ss.android.token.TokenManager
import java.util.Locale
import org.json.JSONObject

class BdTuringVerifier : com.ss.android.account.a.a_2() {
    private lateinit var turingClient: com.bytedance.bdturing.b_2
    private var loginVerifyCallback: com.bytedance.bdturing.loginverify.b_2? = null

    /**
     * The non-null assertion makes the first access, which happens during init, throw if
     * AppInfoService is not registered.
     */
    private val appInfoServiceLazy = lazy { com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)!! }

    private val appInfoService
        get() = appInfoServiceLazy.value

    /**
     * Answers the callback captured by init's login handler with the current token; logouts that
     * carry a source are ignored.
     */
    private val eventCallback = object: AccountListener {
        override fun onLogout() {
            loginVerifyCallback?.a(TokenManager.getToken())
        }

        override fun onLogoutWithSource(source: String?) {}
    }

    private fun logEvent(event: String?, params: JSONObject?) {
        AppLog.onEventV3(event, params)
    }

    override fun a(code: Int, urlStr: String?, callback: com.ss.android.account.a.b_2.a_2?) {
        // Before init assigns turingClient, the request is dropped without notifying the callback.
        if (!::turingClient.isInitialized) {
            return
        }
        val config = turingClient.b()

        // If b() returns null, the identifiers and challenge code are simply not applied.
        config?.setDeviceId(AppLog.j())
            ?.setInstallId(AppLog.k())
            ?.setChallengeCode(code)

        val activity = ActivityStack.getTopActivity()
        val adapter = VerifyCallbackAdapter(callback)
        // urlStr must be non-null; a null value throws before anything is shown.
        val loginPage = LoginQuery(urlStr!!)

        turingClient.a(activity, loginPage, adapter)
    }

    override fun init(context: Context): Boolean {
        AccountManager.addListener(eventCallback)
        val config = BdTuringConfig.a_2().run {
            a(appInfoService.aid)
            b(appInfoService.appIdCode)
            c(appInfoService.versionName)
            d(appInfoService.updateVersionCode.toString())
            e(Locale.getDefault().language)
            f(appInfoService.channel)
            a { event, params -> logEvent(event, params) }
            a(BdTuringConfig.RegionType.REGION_USA_EAST)
            // Stores the client's callback for the logout listener, then asks AccountContext to
            // open the login page.
            a { activity, data, callback ->
                loginVerifyCallback = callback
                com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AccountContext::class)?.gotoLogin()
            }
            a(VerifyDialogHelper())
            h(appInfoService.deviceId)
            g(appInfoService.iid)
            // Throws if no activity is on the stack when the client asks for one.
            a { ActivityStack.getTopActivity()!! }
            a(DeviceIdentifiers())
            a(context)
        }

        // Assigned last, so a stays a no-op until the config is fully built.
        turingClient = com.bytedance.bdturing.b_2.getInstance().init(config)
        return true
    }
}
