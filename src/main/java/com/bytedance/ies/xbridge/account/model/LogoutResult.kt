/*
 * x.logout's answer, turned into the map a page receives.
 */
package com.bytedance.ies.xbridge.account.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.logout's answer: its status (for example "loggedIn", "cancelled").
 */
class LogoutResult : XBridgeResultModel() {
    /**
     * XLogoutMethod sets this to loggedOut.
     */
    var status: String? = null

    override fun provideResultList(): List<String> = listOf("status")

    companion object {
        // A null status yields a null map.
        fun convert(result: LogoutResult): Map<String, Any>? = result.status?.let { linkedMapOf<String, Any>("status" to it) }
    }
}
