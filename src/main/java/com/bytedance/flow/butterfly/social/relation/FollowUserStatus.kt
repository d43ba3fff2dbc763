/*
 * Describes a follow or unfollow request for userId and its server result.
 */
package com.bytedance.flow.butterfly.social.relation

data class FollowUserStatus(
    val userId: Long,
    val isFollow: Boolean,
    val enterFrom: String = "",
    val cancelBlock: Boolean = false,
    val networkStatusCode: Int? = null,
)
