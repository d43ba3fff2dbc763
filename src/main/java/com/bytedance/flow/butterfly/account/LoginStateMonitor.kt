package com.bytedance.flow.butterfly.account

import com.fenleza.middleware.account.AccountListener

/**
 * An account listener that hears each change of the sign-in state as onLoginChanged.
 */
open class LoginStateMonitor : AccountListener {

    open fun onLoginChanged() {
    }

    /** A change that names its source (a sign-out's); by default the same as any other change. */
    open fun onLoginChanged(source: String?) {
        onLoginChanged()
    }

    override fun onLogout() {
        onLoginChanged()
    }

    override fun onLogoutWithSource(source: String?) {
        onLoginChanged(source)
    }
}
