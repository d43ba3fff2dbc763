/*
 * Fetches the signed-in user's profile from the server the first time an activity becomes visible,
 * saves each part of the answer in UserInfoCache, and then reports user status and privacy
 * settings through ProfileTracker. fetchCount rises only after a successful answer, so a skipped
 * or failed attempt is retried on the next activity show.
 */
package com.fenleza.business.profile.cache

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.home.activity.ActivityVisibilityListener
import com.bytedance.flow.butterfly.vm.safeLaunch
import kotlinx.coroutines.Dispatchers

class ProfileUpdateTask : ActivityVisibilityListener {
    /**
     * Volatile so that a count written in the coroutine is seen by later onActivityShow calls;
     * once it is above zero, no more fetches start.
     */
    @Volatile
    private var fetchCount = 0

    override fun onActivityShow(context: Activity) {
        if (fetchCount > 0) {
            return
        }
        // Without a lifecycle owner the fetch is skipped and not counted; the launched coroutine
        // is cancelled if that owner is destroyed.
        val lifecycleOwner = context.findLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope?.safeLaunch(Dispatchers.Main) {
            // A logged-out user is skipped without counting, so a show after login still fetches.
            if (!AccountManager.isLogin()) {
                return@safeLaunch
            }
            // A null user id is sent as 0.
            val request = GetUserInfoRequest(
                AccountManager.getUserId() ?: 0L,
                true
            )
            val response = CommunityApiService.getUserInfoSync(request)
            // Only status code 0 counts as success, and each part is saved only when it is
            // present.
            if (response.statusInfo.statusCode == 0) {
                response.userInfo?.let {
                    UserInfoCache.saveUserInfo(it)
                }
                response.relationSummary?.let {
                    UserInfoCache.saveRelationSummary(it)
                }
                response.profileInfoTags?.let {
                    UserInfoCache.saveProfileTags(it)
                }

                response.settingInfo?.let {
                    UserInfoCache.saveSettingInfo(it)
                }
                fetchCount++
                com.fenleza.business.profile.utils.ProfileTracker.reportUserStatus(
                    response.userInfo,
                    response.relationSummary
                )
                com.fenleza.business.profile.utils.ProfileTracker.reportPrivacySetting(
                    response.settingInfo
                )
            }
        }
    }

    override fun onActivityVisibilityChanged(activity: Activity, hasFocus: Boolean) {
    }

    override fun onActivityHide(context: Activity) {
    }

    override fun onActivityDestroy(activity: Activity) {
    }
}
