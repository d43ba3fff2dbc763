/*
 * Maps a home response and the current login state to one AISelfShowState. Logged-out users and
 * unmatched statuses fall to NOT_CREATED_OR_LOGGED_IN, Failed and Creating map directly, and
 * Success or Resetting split on whether any record has a first creation image.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.middleware.account.AccountManager

fun resolveState(response: HomeV2Response?): AISelfShowState {
    // Unknown has no branch of its own, so a missing status ends in NOT_CREATED_OR_LOGGED_IN even
    // for a logged-in user.
    val avatarStatus = response?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
    // 先检查是否登录
    // 登录后，avatarStatus不为null，则直接根据avatarStatus处理
    // 登录后，avatarStatus为null，则认为是没创建过头像或者没登录
    if (!AccountManager.isLogin()) {
        return AISelfShowState.NOT_CREATED_OR_LOGGED_IN
    }
    return when (avatarStatus) {
        DigitalAvatarUserStatus.Failed -> {
            AISelfShowState.CREATION_FAILED
        }

        DigitalAvatarUserStatus.Creating -> {
            AISelfShowState.CREATING
        }

        DigitalAvatarUserStatus.Success,
        DigitalAvatarUserStatus.Resetting -> {
            // Resetting counts as Success. A null response, null records, or every first image
            // being null gives CREATED_NO_ASSETS.
            if (response?.records?.mapNotNull { it.creationImgs?.firstOrNull() }.isNullOrEmpty()) {
                AISelfShowState.CREATED_NO_ASSETS
            } else {
                AISelfShowState.CREATED_WITH_ASSETS
            }
        }

        else -> {
            AISelfShowState.NOT_CREATED_OR_LOGGED_IN
        }
    }
}
