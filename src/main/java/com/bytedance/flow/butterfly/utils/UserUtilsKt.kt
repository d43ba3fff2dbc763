/*
 * Null-safe helpers for UserInfo and user IDs. Relation flags read as false when the user or
 * relation is null, and the setters do nothing then. The self check compares against the signed-in
 * account, and the special-user checks compare against one hard-coded ID chosen by a region flag.
 */
package com.bytedance.flow.butterfly.utils

import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.fenleza.middleware.account.AccountManager
import com.bytedance.news.common.service.manager.ktx.ServiceLocator

/**
 * A non-null userId is required, so a user without an ID never counts as self.
 */
fun UserInfo?.isSelf(): Boolean = this?.userId != null && this.userId == AccountManager.getUserId()

fun UserInfo?.isFollowing(): Boolean = this?.relation?.isFollowing ?: false

fun UserInfo?.isFollowed(): Boolean = this?.relation?.isFollowed ?: false

/**
 * Both directions must hold, and a null user gives false.
 */
fun UserInfo?.isMutual(): Boolean = this.isFollowed() && this.isFollowing()

fun UserInfo?.isSpecialUser(): Boolean {
    // If no AppInfoService is found, the region flag is false and the first ID is used.
    val appInfoService = ServiceLocator.getService(AppInfoService::class) as AppInfoService?
    val isOversea = appInfoService?.isOversea ?: false
    val specialUserIdInlandUI = 869032945537875L
    val specialUserIdOverseas = 7356233793864434705L
    val specialUserId = if (isOversea) specialUserIdOverseas else specialUserIdInlandUI
    return this?.userId == specialUserId
}

fun UserInfo?.setFollowing(followingValue: Boolean) {
    this?.relation?.isFollowing = followingValue
}

fun UserInfo?.isBlocking(): Boolean = this?.relation?.isBlocking == true

fun UserInfo?.setBlocking(blockingValue: Boolean) {
    this?.relation?.isBlocking = blockingValue
}

fun Long?.isSpecialUserId(): Boolean {
    // Uses the same region choice as isSpecialUser, and a null receiver never matches.
    val appInfoService = ServiceLocator.getService(AppInfoService::class) as AppInfoService?
    val isOversea = appInfoService?.isOversea ?: false
    val specialUserIdInlandUI = 869032945537875L
    val specialUserIdOverseas = 7356233793864434705L
    val specialUserId = if (isOversea) specialUserIdOverseas else specialUserIdInlandUI
    return this == specialUserId
}
