/*
 * Builds analytics parameters for the user profile page and sends them as events through
 * CommonEventTracker. updateCommonParams fills the shared commonParams from a profile response and
 * rebuilds profileParams, and updateProfileParams later refreshes the profile fields. Each track
 * method then sends commonParams as-is, a merge of profileParams or commonParams with extra keys,
 * or a fresh JSONObject built from its own arguments. All state lives in this object and is shared
 * by every caller until resetParams replaces both objects. Events based on commonParams only carry
 * user data once updateCommonParams has run; before that, or after resetParams, they send an empty
 * object.
 */
package com.fenleza.business.profile.utils

import android.content.Context
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationInfo
import butterfly.api.community.user.kotlin.GetUserInfoResponse
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.mergeJson
import org.json.JSONObject

object UserProfileTracker {
    /**
     * Returns the object itself, so instance and UserProfileTracker share the same parameters.
     */
    val instance: UserProfileTracker get() = this
    private var pageTag = "user_center"
    /**
     * Changed in place by updateCommonParams, putIntParams, setMessageCount,
     * trackClickUserCenterTab and, through mergeJson, mergeCommonParams. Keys from earlier loads
     * stay until they are overwritten or resetParams runs.
     */
    private var commonParams = JSONObject()
    private var profileParams = JSONObject()
    fun updateCommonParams(userInfo: GetUserInfoResponse?, messageCount: Int) {
        // The response's inner user id is compared with the signed-in account id. A match picks
        // user_center; anything else, including a null response, picks user_center_guest.
        pageTag = if (userInfo?.userInfo?.userId == AccountManager.getUserId()) {
            "user_center"
        } else {
            "user_center_guest"
        }
        // org.json removes a key when put is given null. So for a null response, keys such as
        // user_id, user_nick_name or user_gender are dropped rather than kept from the previous
        // load.
        commonParams.put("is_collection_locked", if (userInfo?.settingInfo?.isLockLikeList == true) 1 else 0)
        commonParams.put("user_id", userInfo?.userId)
        commonParams.put("user_headshot_url", userInfo?.userInfo?.avatar?.imageUrl)
        commonParams.put("user_nick_name", userInfo?.userInfo?.screenName)
        commonParams.put("user_bio", userInfo?.userInfo?.description)
        // Stored as an Int here, while setMessageCount stores a Long under the same key.
        commonParams.put("message_cnt", messageCount)
        commonParams.put("is_user_blocked", if (userInfo?.userInfo?.relation?.isBlocking == true) 1 else 0)
        commonParams.put("is_followed", getFollowStatus(userInfo?.userInfo?.relation))
        commonParams.put(
            "is_followable",
            if (userInfo?.userInfo?.relation?.isBlocked == true || userInfo?.userInfo?.isCanceled == true || userInfo?.userInfo?.isBanned == true) {
                0
            } else {
                1
            },
        )
        // A missing relation summary counts as 0L before CountFormatter turns it into the sent
        // value.
        commonParams.put(
            "liked_cnt",
            CountFormatter.format(
                userInfo?.relationSummary?.likedTotalCnt
                    ?: 0L,
            ),
        )
        commonParams.put(
            "follow_cnt",
            CountFormatter.format(
                userInfo?.relationSummary?.followingCnt
                    ?: 0L,
            ),
        )
        commonParams.put(
            "follower_cnt",
            CountFormatter.format(
                userInfo?.relationSummary?.followedCnt
                    ?: 0L,
            ),
        )
        // Each load puts this tab back to publish_exhibit, replacing any value left by
        // trackClickUserCenterTab.
        commonParams.put("user_center_tab", "publish_exhibit")
        // Tag names are joined with commas, for example tags A and B give "A,B". A null tag list
        // gives null, which removes the key.
        commonParams.put("user_extra_info", userInfo?.profileInfoTags?.joinToString(",") {it.name})
        commonParams.put("user_gender", userInfo?.userInfo?.gender)

        // Profile params are rebuilt from scratch on every load
        profileParams = JSONObject().apply {
            put("is_default_headshot", if (userInfo?.userInfo?.isDefaultAvatar == true) 1 else 0)
            put("is_default_nickname", if (userInfo?.userInfo?.isDefaultName == true) 1 else 0)
            // The flag is 1 only for an empty, non-null description. A null description gives 0.
            put("is_default_bio", if (userInfo?.userInfo?.description?.isEmpty() == true) 1 else 0)
        }
    }

    /**
     * Takes the UserInfo directly, for example after an edit, and adds current_gender_setting,
     * which updateCommonParams does not set. The three flags are put on mergeJson's result, which
     * then becomes profileParams.
     */
    fun updateProfileParams(userInfo: UserInfo?) {
        JSONObject().mergeJson(profileParams, true).let {
            profileParams = it
            profileParams.put("is_default_headshot", if (userInfo?.isDefaultAvatar == true) 1 else 0)
            profileParams.put("is_default_nickname", if (userInfo?.isDefaultName == true) 1 else 0)
            profileParams.put("is_default_bio", if (userInfo?.description?.isEmpty() == true) 1 else 0)
            profileParams.put("current_gender_setting", userInfo?.gender)
        }
    }

    /**
     * Maps the two relation flags to a status: both set gives mutual_followed, and isFollowing
     * alone gives followed. isFollowed alone, neither flag, or a null relation gives unfollowed.
     */
    fun getFollowStatus(relation: UserRelationInfo?): String {
        val isFollowing = relation?.isFollowing == true
        val isFollowed = relation?.isFollowed == true
        return when {
            isFollowing && isFollowed -> "mutual_followed"
            isFollowing -> "followed"
            else -> "unfollowed"
        }
    }

    /**
     * Swaps in new objects instead of clearing the old ones. A reference obtained earlier from
     * getCommonParams still points to the old object.
     */
    fun resetParams() {
        commonParams = JSONObject()
        profileParams = JSONObject()
    }

    /**
     * Each entry overwrites any existing key of the same name in commonParams.
     */
    fun putIntParams(params: Map<String, Int>) {
        params.forEach { (key, value) ->
            commonParams.put(key, value)
        }
    }

    fun setMessageCount(messages: Long) {
        commonParams.put("message_cnt", messages)
    }

    /**
     * mergeJson is called on the shared commonParams itself, whereas the track methods call it on
     * a fresh JSONObject.
     */
    fun mergeCommonParams(params: JSONObject) {
        commonParams.mergeJson(params, true)
    }

    /**
     * Returns the live shared object, not a snapshot, so changes made by the caller reach later
     * events.
     */
    fun getCommonParams() = commonParams

    /**
     * Sends the shared commonParams without adding any event-specific keys.
     */
    fun trackUserProfileLoaded(context: Context?) {
        CommonEventTracker.trackWithContext(event = "user_profile_loaded", params = commonParams, context = context)
    }

    fun trackClickNotice(context: Context?) {
        CommonEventTracker.trackWithContext(event = "click_notice", params = commonParams, context = context)
    }

    /**
     * Uses only its arguments, not the shared state. A null isDefaultNickname is sent as 0.
     */
    fun trackClickNickname(context: Context?, isDefaultNickname: Boolean?, pageName: String) {
            CommonEventTracker.trackWithContext(
                event = "click_nickname",
                params = JSONObject().apply {
                    put("page_name", pageName)
                    put("is_default_nickname", if (isDefaultNickname == true) 1 else 0)
                },
                context = context,
            )
    }

    /**
     * A null isDefaultHeadshot is sent as 0.
     */
    fun trackClickHeadshot(context: Context?, isDefaultHeadshot: Boolean?, pageName: String) {
        CommonEventTracker.trackWithContext(
            event = "click_headshot",
            params = JSONObject().apply {
                put("page_name", pageName)
                put("is_default_headshot", if (isDefaultHeadshot == true) 1 else 0)
            },
            context = context,
        )
    }

    fun trackClickBio(context: Context?, pageName: String) {
        CommonEventTracker.trackWithContext(
            event = "click_bio",
            params = JSONObject().apply {
                put("page_name", pageName)
            },
            context = context,
        )
    }

    fun trackClickGender(context: Context?, pageName: String, currentGenderSetting: String) {
        CommonEventTracker.trackWithContext(
            event = "click_gender",
            params = JSONObject().apply {
                put("page_name", pageName)
                put("current_gender_setting", currentGenderSetting)
            },
            context = context,
        )
    }

    /**
     * birthdaySetting is passed through unchanged as current_birthday_setting.
     */
    fun trackClickBirthday(context: Context?, pageName: String, birthdaySetting: Long) {
        CommonEventTracker.trackWithContext(
            event = "click_birthday",
            params = JSONObject().apply {
                put("page_name", pageName)
                put("current_birthday_setting", birthdaySetting)
            },
            context = context,
        )
    }

    /**
     * page_name is put on mergeJson's result rather than on profileParams.
     */
    fun trackClickProfileEdit(context: Context?, pageName: String) {
        CommonEventTracker.trackWithContext(
            event = "click_profile_edit",
            params = JSONObject().mergeJson(profileParams, true).apply { put("page_name", pageName) },
            context = context,
        )
    }

    /**
     * Each Boolean becomes 1 or 0, and these flags are sent together with the profileParams
     * fields.
     */
    fun trackFinishProfileEdit(
        context: Context?,
        isNicknameModified: Boolean,
        isBioModified: Boolean,
        isGenderModified: Boolean,
        isBirthdayModified: Boolean,
        birthdaySetting: Long,
    ) {
        CommonEventTracker.trackWithContext(
            event = "click_finish_profile_edit",
            params = JSONObject().mergeJson(profileParams, true).apply {
                put("is_nickname_modified", if (isNicknameModified) 1 else 0)
                put("is_bio_modified", if (isBioModified) 1 else 0)
                put("is_gender_modified", if (isGenderModified) 1 else 0)
                put("is_birthday_modified", if (isBirthdayModified) 1 else 0)
                put("current_birthday_setting", birthdaySetting)
            },
            context = context,
        )
    }

    fun trackShareUserProfile(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_share_user_profile",
            params = commonParams,
            context = context,
        )
    }

    fun trackClickFollowerList(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_follower_list",
            params = commonParams,
            context = context,
        )
    }

    fun trackClickFollowingList(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_following_list",
            params = commonParams,
            context = context,
        )
    }

    /**
     * Writes the clicked tab into commonParams before sending. Later commonParams events, such as
     * the follower list click, then carry that tab until the next updateCommonParams.
     */
    fun trackClickUserCenterTab(clickTabName: String, context: Context?) {
        commonParams.put("user_center_tab", clickTabName)
        CommonEventTracker.trackWithContext(
            event = "click_user_center_tab",
            params = commonParams,
            context = context,
        )
    }

    /**
     * action_type is 1 for an add and 0 otherwise. follow_scene is always user_center_guest,
     * whatever pageTag holds.
     */
    fun trackClickAddFriend(context: Context?, isAdd: Boolean) {
        CommonEventTracker.trackWithContext(
            event = "click_add_friend",
            params = JSONObject().mergeJson(commonParams, true).apply {
                put("action_type", if (isAdd) 1 else 0)
                put("follow_scene", "user_center_guest")
            },
            context = context,
        )
    }

    fun trackClickGuestMenu(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_user_center_guest_menu",
            params = commonParams,
            context = context,
        )
    }

    /**
     * Sends an empty object, so no profile data is attached to the menu exposure.
     */
    fun trackExposeGuestMenu(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "expose_user_center_guest_menu",
            params = JSONObject(),
            context = context,
        )
    }

    /**
     * Here action_type is a String, while trackClickConfirmBlock sends it as an Int.
     */
    fun trackClickReportOrBlock(actionType: String, context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_report_or_block",
            params = JSONObject().apply {
                put("action_type", actionType)
            },
            context = context,
        )
    }

    fun trackClickConfirmBlock(actionType: Int, context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "click_confirm_block",
            params = JSONObject().apply {
                put("action_type", actionType)
            },
            context = context,
        )
    }

    fun trackSubmitReportText(context: Context?) {
        CommonEventTracker.trackWithContext(
            event = "submit_report_text",
            params = JSONObject(),
            context = context,
        )
    }
}
