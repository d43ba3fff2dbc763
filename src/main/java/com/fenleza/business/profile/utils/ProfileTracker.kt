/*
 * Sends analytics events through CommonEventTracker. reportEvent tags page or button events with a
 * fixed page_name. The two login-time reports send snapshots of the user's profile and privacy
 * settings. The snapshots are deduplicated per account id through fields held on this object, so
 * they persist for as long as the object does.
 */
package com.fenleza.business.profile.utils

import android.content.Context

import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.common.user.kotlin.UserSettingInfo

import com.bytedance.flow.butterfly.CommonEventTracker
import com.fenleza.middleware.account.AccountManager

import org.json.JSONObject

object ProfileTracker {

    /**
     * These hold the AccountManager.getUserId() value each report last ran for, so each
     * event fires once per value until it changes.
     */
    private var lastUserId : Long? = null
    private var lastSettingUserId : Long? = null

    fun reportEvent(
        eventName: String,
        buttonType: String? = null,
        workId: Long? = null,
        context: Context?
    ) {
        val params = JSONObject()
        params.put("page_name", "user_profile_2")
        // Optional arguments are added only when they are non-null, so an absent key means the
        // value was not supplied.
        buttonType?.also { params.put("button_type", it) }
        workId?.also { params.put("work_id", it) }
        CommonEventTracker.trackWithContext(eventName, params, context = context)
    }

    fun reportUserStatus(userInfo: UserInfo?, userRelationSummary: UserRelationSummary?) {
        // Returns before lastUserId is touched, so a call with missing data does not use up this
        // account's single report.
        if (userInfo == null || userRelationSummary == null) return
        val curUserId = AccountManager.getUserId()
        // A null current id never reports and leaves lastUserId unchanged.
        if (curUserId != null && lastUserId != curUserId) {
            lastUserId = curUserId
            val params = JSONObject()
            // Missing strings are sent as "", a missing birthday as 0, and the boolean flags as 1
            // or 0, with null counting as 0.
            params.put("headshot_uri", userInfo.avatar?.imageUrl ?: "")
            params.put("is_default_avatar", if (userInfo.isDefaultAvatar == true) 1 else 0)
            params.put("nickname", userInfo.screenName ?: "")
            params.put("is_default_nickname", if (userInfo.isDefaultName == true) 1 else 0)
            params.put("brief", userInfo.description ?: "")
            params.put("gender", userInfo.gender ?: "")
            params.put("birthday", userInfo.birthday ?: 0L)
            // follower_cnt comes from followedCnt, and follow_cnt comes from followingCnt.
            params.put("follower_cnt", userRelationSummary.followedCnt)
            params.put("follow_cnt", userRelationSummary.followingCnt)
            params.put("like_cnt", userRelationSummary.likedTotalCnt)
            CommonEventTracker.track("user_status_while_login", params)
        }
    }

    fun reportPrivacySetting(userSettingInfo: UserSettingInfo?) {
        if (userSettingInfo == null) return
        val curUserId = AccountManager.getUserId()
        if (curUserId != null && lastSettingUserId != curUserId) {
            lastSettingUserId = curUserId
            val params = JSONObject()
            // like_list_visible is inverted: a locked list (true) sends 0, and false or null sends
            // 1. gender_visible is sent directly, with null sending 0.
            params.put("like_list_visible", if (userSettingInfo.isLockLikeList == true) 0 else 1)
            params.put("gender_visible", if (userSettingInfo.displayGender == true) 1 else 0)
            CommonEventTracker.track("privacy_setting_while_login", params)
        }
    }
}
