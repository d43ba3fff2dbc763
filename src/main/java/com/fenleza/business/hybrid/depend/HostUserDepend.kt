/*
 * Answers container questions about the signed-in user, largely from AccountManager, and passes
 * login and logout requests to the account layer. Login requests only open the login flow through
 * the AccountContext service when one is registered; logout goes through AccountLogoutCallback,
 * which reports back to the container and then reopens login on success.
 */
package com.fenleza.business.hybrid.depend

import android.app.Activity
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.bytedance.applog.AppLog
import com.bytedance.ies.xbridge.base.runtime.depend.IHostUserDepend
import com.bytedance.news.common.service.manager.a.KtServiceManager

class HostUserDepend : IHostUserDepend {

    override fun getUserModelExt(): IHostUserDepend.UserModelExt? {
        return null
    }

    override fun login(
        activity: Activity,
        loginStatusCallback: IHostUserDepend.a_2,
        params: MutableMap<String, String>?
    ) {
        // With no AccountContext service registered nothing happens.
        KtServiceManager.getService(AccountContext::class)?.let{
            it.gotoLogin()
        }
    }

    override fun login(
        activity: Activity,
        loginStatusCallback: IHostUserDepend.a_2,
        extraParams: MutableMap<String, String>?,
        params: IHostUserDepend.LoginParamsExt
    ) {
        KtServiceManager.getService(AccountContext::class)?.let{
            it.gotoLogin()
        }
    }

    override fun logout(
        activity: Activity,
        logoutStatusCallback: IHostUserDepend.b_2,
        params: MutableMap<String, String>?
    ) {
        // The container's callback is reported from AccountLogoutCallback once AccountManager
        // finishes.
        AccountManager.logout(AccountLogoutCallback(logoutStatusCallback))
    }

    override fun getBoundPhone(): String? {
        return AccountManager.getPhoneNumber()
    }

    override fun getBoundEmail(): String? {
        return null
    }

    override fun getBoundThirdPartyPlatforms(): List<String> {
        return emptyList()
    }

    override fun getNickname(): String? {
        return AccountManager.getUserIdentifier()
    }

    override fun getAvatarURL(): String? {
        return AccountManager.getAvatarUrl()
    }

    override fun getSecUid(): String? {
        return AccountManager.getAvatarUrl()
    }

    override fun getUserId(): String? {
        // A null user id stays null rather than becoming the text "null".
        return AccountManager.getUserId()?.toString()
    }

    override fun getUniqueID(): String? {
        return AppLog.m()
    }

    override fun hasLogin(): Boolean {
        return AccountManager.isLogin()
    }

    class AccountLogoutCallback(private val callback: IHostUserDepend.b_2): LogoutCallback {
        override fun onSuccess() {
            // The container hears of success before the login flow is opened.
            callback.a()
            KtServiceManager.getService(AccountContext::class)?.let{
                it.gotoLogin()
            }
        }

        override fun onError(code: Int, info: String?) {
            // The error code and info are not passed on; the container only learns that logout
            // failed.
            callback.b()
        }
    }
}
