/*
 * x.login's answer, turned into the map a page receives.
 */
package com.bytedance.ies.xbridge.account.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.login's answer: its status (for example "loggedIn", "cancelled").
 */
class LoginResult : XBridgeResultModel() {
    var status: String? = null

    override fun provideResultList(): List<String> = listOf("status")

    companion object {
        // A null status yields a null map, not an empty one.
        fun convert(result: LoginResult): Map<String, Any>? = result.status?.let { linkedMapOf<String, Any>("status" to it) }
    }
}
