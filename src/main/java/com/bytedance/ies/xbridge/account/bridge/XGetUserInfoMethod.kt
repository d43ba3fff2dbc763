/*
 * Answers a page's request for the signed-in user, read from the user depend of the page's own
 * container or else from the global one.
 */
package com.bytedance.ies.xbridge.account.bridge

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.account.methods.GetUserInfoMethod
import com.bytedance.ies.xbridge.account.model.XGetUserInfoMethodResultModel
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

/**
 * x.getUserInfo: whether a user is signed in, and who, from the host's user depend.
 */
class XGetUserInfoMethod : GetUserInfoMethod() {
    override fun handleRequest(params: GetAppInfoParams, callback: Callback2, type: XBridgePlatformType) {
        // A page container that lacks a user depend also falls back to the global container.
        val depend = contextOf(DependContainer::class.java)?.hostUserDepend
                ?: DependContainer.getInstance()?.hostUserDepend
        if (depend == null) {
            // Code 0 marks the missing depend.
            callback.onFailure(0, "hostUserDepend not implemented in host")
            return
        }
        val loggedIn = depend.hasLogin()
        val userId = depend.getUserId()
        callback.onSuccess(XGetUserInfoMethodResultModel().apply {
            hasLoggedIn = loggedIn
            // A signed-in user with a null id is answered as logged in, with no userInfo.
            if (loggedIn && userId != null) {
                userInfo = XGetUserInfoMethodResultModel.UserInfo(userId, depend.getSecUid(), depend.getUniqueID(), depend.getNickname(), depend.getAvatarURL())
            }
        })
    }
}
