/*
 * Maps a user-info response to one OthersHomePageStatus in two passes. Account and block states
 * are checked first, in priority order: canceled, then banned, then blocking, then blocked. Only
 * when none of them applies do the follow flags decide. For example, a banned user who is also
 * followed resolves to Baned. A missing response or userInfo gives Unknown.
 */
package com.fenleza.business.profile.utils

import butterfly.api.community.user.kotlin.GetUserInfoResponse

object FlowStatusResolver {

    fun resolveStatus(response: GetUserInfoResponse?): OthersHomePageStatus {
        // High priority for different status
        val userInfo = response?.userInfo
        var status = when {
            userInfo == null -> OthersHomePageStatus.Unknown
            userInfo.isCanceled -> OthersHomePageStatus.Canceled
            userInfo.isBanned == true -> OthersHomePageStatus.Baned
            userInfo.relation?.isBlocking == true -> OthersHomePageStatus.Blocking
            userInfo.relation?.isBlocked == true -> OthersHomePageStatus.Blocked
            else -> OthersHomePageStatus.Unknown
        }
        if (status == OthersHomePageStatus.Unknown) {
            status = when {
                response?.userInfo == null -> OthersHomePageStatus.Unknown
                else -> {
                    // A null relation or a null flag counts as false, so a user with no relation
                    // data stays Unknown.
                    val isFollowing = response?.userInfo?.relation?.isFollowing ?: false
                    val isFollowed = response?.userInfo?.relation?.isFollowed ?: false
                    when {
                        isFollowing && isFollowed -> OthersHomePageStatus.FlowEachOther
                        isFollowing && !isFollowed -> OthersHomePageStatus.Flowing
                        !isFollowing && isFollowed -> OthersHomePageStatus.Flowed
                        else -> OthersHomePageStatus.Unknown
                    }
                }
            }
        }
        return status
    }

}
