/*
 * Keeps up to 20 user-info responses in memory, keyed by user id, with the least recently used one
 * evicted first.
 */
package com.fenleza.business.profile.others.cache

import butterfly.api.community.user.kotlin.GetUserInfoResponse

object UserInfoCache {

    private val cache = LruCache<Long, GetUserInfoResponse>(20)

    fun get(userId:Long): GetUserInfoResponse? {
        return cache.get(userId)
    }

    fun put(response: GetUserInfoResponse?) {
        // A null response or a missing user id is skipped.
        val userId = response?.userInfo?.userId ?: return
        cache.put(userId, response)
    }
}
