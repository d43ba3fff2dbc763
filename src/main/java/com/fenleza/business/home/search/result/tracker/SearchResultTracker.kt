/*
 * Sends search-result analytics events through CommonEventTracker, each with a JSONObject of
 * parameters and an optional context. User events start from shared parameters built from the user
 * result and its list position, then copy in caller-supplied extra keys. Tab and loaded events
 * send only the extra keys. The object holds no state, so calls can come in any order.
 */
package com.fenleza.business.home.search.result.tracker

import android.content.Context
import butterfly.api.community.search.kotlin.UserResult
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import org.json.JSONObject

object SearchResultTracker {
    /**
     * Records a search with both query and rawQuery, plus the integer type sent as
     * search_query_type.
     */
    fun trackSearch(context: Context?, query: String, type: Int, rawQuery: String) {
        val params = JSONObject().apply {
            put("search_query", query)
            put("raw_query", rawQuery)
            put("search_query_type", type)
        }
        CommonEventTracker.trackWithContext("click_search", params, context = context)
    }

    /**
     * Builds the base parameters for a user event. If userResult or its user is null, the nullable
     * fields are null, and JSONObject.put with a null value removes that key instead of storing
     * it.
     */
    private fun buildUserParams(userResult: UserResult?, position: Int): JSONObject {
        // Both helpers take a nullable user, and their Boolean results are sent as 1 or 0 below.
        val isFollowing = userResult?.user.isFollowing()
        val isFollowed = userResult?.user.isFollowed()
        return JSONObject().apply {
            put("page_name", "search_result")
            put("target_user_nickname", userResult?.user?.screenName)
            put("artwork_cnt", userResult?.artworkCount?.toShortDisplayStr())
            put("follower_cnt", userResult?.summary?.followedCnt?.toShortDisplayStr())
            put("search_user_position", position)
            put("is_following", if (isFollowing) 1 else 0)
            put("is_followed", if (isFollowed) 1 else 0)
            put("target_user_id", userResult?.user?.userId)
        }
    }

    fun trackProfileClick(context: Context?, userResult: UserResult?, pos: Int, extra: JSONObject?) {
        CommonEventTracker.trackWithContext("click_profile", buildUserParams(userResult, pos).apply {
            extra?.let {
                // Copies each extra key over the base parameters, so a caller can override any of
                // them, for example page_name.
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

    fun trackExposeUser(context: Context?, userResult: UserResult?, pos: Int) {
        CommonEventTracker.trackWithContext("expose_search_user", buildUserParams(userResult, pos), context = context)
    }

    /**
     * Sends only the extra keys, so a null extra yields an event with an empty parameter object.
     */
    fun trackSearchTab(context: Context?, extra: JSONObject?) {
        CommonEventTracker.trackWithContext("click_search_tab", JSONObject().apply {
            extra?.let {
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

    fun trackSearchResultLoaded(context: Context?, extra: JSONObject?) {
        CommonEventTracker.trackWithContext("search_result_loaded", JSONObject().apply {
            extra?.let {
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

    fun trackFollow(context: Context?, userResult: UserResult?, pos: Int, extra: JSONObject?) {
        CommonEventTracker.trackWithContext("click_follow", buildUserParams(userResult, pos).apply {
            extra?.let {
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

    /**
     * extra defaults to null, so callers may send just the base user parameters.
     */
    fun trackUnfollowConfirm(context: Context?, userResult: UserResult?, pos: Int, extra: JSONObject? = null) {
        CommonEventTracker.trackWithContext("click_unfollow_confirm", buildUserParams(userResult, pos).apply {
            extra?.let {
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

    /**
     * Same payload shape as trackUnfollowConfirm, under a different event name.
     */
    fun trackUnblockConfirm(context: Context?, userResult: UserResult?, pos: Int, extra: JSONObject? = null) {
        CommonEventTracker.trackWithContext("click_unblock_confirm", buildUserParams(userResult, pos).apply {
            extra?.let {
                for (key in it.keys()) {
                    put(key, it.opt(key))
                }
            }
        }, context = context)
    }

}
