/*
 * Signs the user out for a page, using the page's activity and the user depend of the page's
 * container or else the global one.
 */
package com.bytedance.ies.xbridge.account.bridge

import android.app.Activity
import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.methods.LogoutMethod
import com.bytedance.ies.xbridge.account.model.LogoutParams
import com.bytedance.ies.xbridge.account.model.LogoutResult
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostUserDepend

/**
 * x.logout: signs the user out through the host's user depend and answers how it ended.
 */
class XLogoutMethod : LogoutMethod() {
    override fun handleRequest(params: LogoutParams, callback: Callback2, type: XBridgePlatformType) {
        val depend = contextOf(DependContainer::class.java)?.hostUserDepend
                ?: DependContainer.getInstance()?.hostUserDepend
        // A context that is not an Activity fails before the depend is called.
        val activity = contextOf(Context::class.java) as? Activity
        if (depend == null || activity == null) {
            callback.onFailure(0, "hostUserDepend or activity missing")
            return
        }
        // Unlike login, the signed-in state is not checked first, and no extra map is passed.
        depend.logout(activity, object : IHostUserDepend.b_2 {
            override fun a() = callback.onSuccess(LogoutResult().apply { status = "loggedOut" })

            // A failed logout answers onFailure with code 0, so the page gets no status.
            override fun b() = callback.onFailure(0, "logout failed")
        }, null)
    }
}
