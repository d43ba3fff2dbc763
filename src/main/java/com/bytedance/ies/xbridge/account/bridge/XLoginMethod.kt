/*
 * Handles a page's sign-in request through the host's user depend, found on the page's container
 * first and on the global one second.
 */
package com.bytedance.ies.xbridge.account.bridge

import android.app.Activity
import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.methods.LoginMethod
import com.bytedance.ies.xbridge.account.model.LoginParams
import com.bytedance.ies.xbridge.account.model.LoginResult
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostUserDepend

/**
 * x.login: a signed-in user answers at once; otherwise the host's sign-in opens from the page's
 * activity and the answer waits for the host to tell how it ended.
 */
class XLoginMethod : LoginMethod() {
    override fun handleRequest(params: LoginParams, callback: Callback2, type: XBridgePlatformType) {
        val depend = contextOf(DependContainer::class.java)?.hostUserDepend
                ?: DependContainer.getInstance()?.hostUserDepend
        // Only a page whose context is an Activity can sign in; any other context fails with code
        // 0.
        val activity = contextOf(Context::class.java) as? Activity
        if (depend == null || activity == null) {
            callback.onFailure(0, "hostUserDepend or activity missing")
            return
        }
        if (depend.hasLogin()) {
            callback.onSuccess(LoginResult().apply { status = "loggedIn" })
            return
        }
        // LoginParams turns an empty platform into null, so the extra map is passed only when a
        // platform is named.
        val extra = params.platform?.let { mutableMapOf("platform" to it) }
        depend.login(activity, object : IHostUserDepend.a_2 {
            override fun a() = callback.onSuccess(LoginResult().apply { status = "loggedIn" })

            // Both outcomes answer through onSuccess, so a cancelled sign-in reaches the page as a
            // status, not as a failure.
            override fun b() = callback.onSuccess(LoginResult().apply { status = "cancelled" })
        }, extra)
    }
}
