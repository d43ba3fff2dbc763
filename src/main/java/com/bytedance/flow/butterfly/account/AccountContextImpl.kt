package com.bytedance.flow.butterfly.account

import android.net.Uri
import com.bytedance.flow.butterfly.ApiHosts
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.fly.roma.LoginPageSchemeModel
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.login.PlatformConfig
import com.valrorel.butterfly.middleware.network.NetHostParamService

/**
 * The app's side of the account module: its server, its sign-in pages and the hosts that share
 * the session token.
 */
class AccountContextImpl : AccountContext {

    override fun localShareTokenLists(): List<String> =
        ServiceLocator.get(NetHostParamService::class)?.getShareTokenList().orEmpty().filterNotNull()

    override fun addShareToken(tokens: List<String>) = AccountManager.addShareTokens(tokens)

    /** The login page (`//login`), or else the sign-in sheet over the screen in front. */
    override fun gotoLogin(loginPage: Boolean) {
        val top = ActivityStack.getValidTopActivity()
        if (loginPage) {
            LoginPageSchemeModel().routeModel(top)
        } else {
            LoginInterceptor.showLoginDialog(top)
        }
    }

    /** The account server's host with its port, as the account SDK joins it to "https://". */
    override fun getHost(): String = Uri.parse(ApiHosts.instance.apiUrl).encodedAuthority.orEmpty()

    /** No platform's app id is configured in this build, so no platform sign-in is offered. */
    override fun getPlatformConfig(): List<PlatformConfig> = emptyList()

    /** No security-SDK licence is issued to this build. */
    override fun getMSSLicence(): String = ""

    override fun logout() = AccountManager.logout()

    /** The session is over: it is dropped here and the account listeners are told. */
    override fun withLoginInvalid() = AccountManager.notifyLogout()
}
