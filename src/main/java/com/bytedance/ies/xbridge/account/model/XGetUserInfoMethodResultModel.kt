/*
 * x.getUserInfo's answer, turned into a nested map for the page; null fields are left out of it.
 */
package com.bytedance.ies.xbridge.account.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.getUserInfo's answer: whether a user is logged in, and who.
 */
class XGetUserInfoMethodResultModel : XBridgeResultModel() {
    /**
     * Only userID is required; the other fields may be null.
     */
    class UserInfo(
        val userID: String,
        val secUserID: String?,
        val uniqueID: String?,
        val nickname: String?,
        val avatarURL: String?
    )

    var hasLoggedIn: Boolean? = null
    var userInfo: UserInfo? = null

    override fun provideResultList(): List<String> = listOf("hasLoggedIn", "userInfo")

    companion object {
        fun convert(result: XGetUserInfoMethodResultModel): Map<String, Any>? {
            // Without hasLoggedIn there is nothing to send, so the map is null.
            val loggedIn = result.hasLoggedIn ?: return null
            val map = linkedMapOf<String, Any>("hasLoggedIn" to loggedIn)
            // The user map always has userID; for example, a null nickname leaves the nickname key
            // out rather than storing a null value.
            result.userInfo?.let { info ->
                val user = linkedMapOf<String, Any>("userID" to info.userID)
                info.secUserID?.let { user["secUserID"] = it }
                info.uniqueID?.let { user["uniqueID"] = it }
                info.nickname?.let { user["nickname"] = it }
                info.avatarURL?.let { user["avatarURL"] = it }
                map["userInfo"] = user
            }
            return map
        }
    }
}
