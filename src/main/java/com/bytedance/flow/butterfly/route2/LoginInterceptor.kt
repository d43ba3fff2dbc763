/*
 * Stops a route that asks for login while the user is logged out. intercept reads a "need_login"
 * flag from the command's intent and checks AccountManager. handle calls gotoLogin(true) on the
 * AccountContext service, if ServiceLocator returns one, and then returns true.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Context
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.router.CommandHandler
import com.bytedance.router.interceptor.RouterInterceptor
import com.ss.android.agilelogger.ALog

class LoginInterceptor : RouterInterceptor {

    private fun isLoggedIn() = AccountManager.isLogin()

    /**
     * A null command gives false. The flag counts as set if it is a Boolean true, an Int 1 or the
     * String "1", tried in that order. Each read is wrapped in runCatching, so a failed read
     * counts as no match.
     */
    private fun needLogin(command: CommandHandler?): Boolean {
        if (command == null) return false
        if (runCatching { command.intent?.getBooleanExtra("need_login", false) }.getOrNull() == true) {
            return true
        }
        if (runCatching { command.intent?.getIntExtra("need_login", 0) }.getOrNull() == 1) {
            return true
        }
        if (runCatching { command.intent?.getStringExtra("need_login") }.getOrNull() == "1") {
            return true
        }
        return false
    }

    override fun handle(context: Context?, command: CommandHandler?): Boolean {
        ServiceLocator.getService(AccountContext::class)?.gotoLogin(true)
        return true
    }

    /**
     * Returns true only when the route needs login and the user is not logged in. In every other
     * case the command passes through untouched.
     */
    override fun intercept(command: CommandHandler?): Boolean =
        if (needLogin(command) && !isLoggedIn()) {
            ALog.w("LoginInterceptor", "hit login schema")
            true
        } else {
            false
        }
}
