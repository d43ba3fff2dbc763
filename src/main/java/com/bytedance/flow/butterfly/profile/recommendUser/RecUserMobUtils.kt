/*
 * Reports analytics events for a list of recommended users and sends remove and exposure requests
 * for recommendations to the community API. Each report builds a JSON object from the recommended
 * user's info, adds scene fields and a relation_type label, then passes it to CommonEventTracker
 * with the caller's Context. The two request methods run fire-and-forget on GlobalScope through
 * launchSafely and only log the returned status code.
 */
package com.bytedance.flow.butterfly.profile.recommendUser

import android.content.Context

import butterfly.api.common.relation_recommend.kotlin.RecommendRelationType
import butterfly.api.common.relation_recommend.kotlin.SDRelationType
import butterfly.api.community.interaction.kotlin.ExposureRecommendRelationRequest
import butterfly.api.community.interaction.kotlin.RemoveRecommendRelationRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.GlobalScope

import org.json.JSONObject

object RecUserMobUtils {

    /**
     * A null item or missing nested info passes null to userInfoToJson, so every report still gets
     * an object to add fields to.
     */
    private fun buildUserParams(item: RecUserItem?): JSONObject {
        return MobJsonBuilder.userInfoToJson(item?.relationRecInfo?.recommendUserInfo)
    }

    /**
     * Maps the relation type to a tracking label, splitting SDRelation further by its sub-type;
     * for example Follower gives "fans", and any unmatched or null type gives an empty string.
     */
    private fun getRelationTypeName(item: RecUserItem): String {
        return when(item.relationRecInfo?.relationExplanation?.relationType) {
            RecommendRelationType.Follower -> "fans"
            RecommendRelationType.NearBy -> "nearby"
            RecommendRelationType.SDRelation -> when (item.relationRecInfo!!.relationExplanation!!.sdRelationInfo!!.sdRelationType) {
                SDRelationType.FollowingFollowed -> "together_follow"
                SDRelationType.FollowingOfFollowing -> "further_follow"
                SDRelationType.FollowingOfSameFollowing -> "other_follow"
                else -> ""
            }
            else -> ""
        }

    }

    // 关闭某个推荐
    fun requestRecUserRemove(userId: Long) {
        // The coroutine is not tied to any lifecycle, so the request outlives the caller and
        // nothing is returned to it.
        GlobalScope.launchSafely {
            val removeReq = RemoveRecommendRelationRequest(listOf(userId))
            val removeResp = CommunityApiService.removeRecommendRelationSync(removeReq)
            ALog.i("RecUserMobUtils", "requestRecUserRemove, statusCode = ${removeResp.statusInfo.statusCode}")
        }
    }

    // 点击 "添加好友"
    fun reportClickAddFriend(context: Context?) {
        CommonEventTracker.trackWithContext("click_add_friend", context = context)
    }

    fun reportExposeRelatedUser(context: Context?, item: RecUserItem?) {
        CommonEventTracker.trackWithContext("expose_related_user",
            buildUserParams(item).apply {
                // A null item puts a null value, which org.json treats as removing the key, so
                // relation_type is simply absent.
                put("relation_type", item?.let { getRelationTypeName(it) })
            }, context = context)
    }

    fun reportClickFollow(context: Context?, isFollow: Boolean, item: RecUserItem?) {
        CommonEventTracker.trackWithContext("click_follow",
            buildUserParams(item).apply {
                // Encoded as 1 when the click follows and 0 when it unfollows.
                put("action_type", if (isFollow) 1 else 0)
                put("follow_scene", "relationship")
                put("relation_type", item?.let { getRelationTypeName(it) })
            }, context = context)
    }

    fun requestRecUserExposure(uidList: List<Long>) {
        GlobalScope.launchSafely {
            // The whole list goes out in one request, so all listed uids are marked exposed
            // together.
            val exposureReq = ExposureRecommendRelationRequest(uidList)
            val exposureResp = CommunityApiService.exposureRecommendRelationSync(exposureReq)
            ALog.i("RecUserMobUtils", "requestRecUserExposure, statusCode = ${exposureResp.statusInfo.statusCode}")
        }
    }

    fun reportClickProfile(context: Context?, item: RecUserItem?) {
        CommonEventTracker.trackWithContext("click_profile",
            buildUserParams(item).apply {
                put("profile_scene", "relationship")
                put("relation_type", item?.let { getRelationTypeName(it) })
            }, context = context)
    }

    // 关闭推荐用户事件
    fun reportCloseRelatedUser(context: Context?, item: RecUserItem?) {
        CommonEventTracker.trackWithContext("close_related_user",
            buildUserParams(item).apply {
                // The explicit null check gives the same result as the let calls above: no
                // relation_type when item is null.
                if (item != null) {
                    put("relation_type", getRelationTypeName(item))
                }
            }, context = context)
    }

}
