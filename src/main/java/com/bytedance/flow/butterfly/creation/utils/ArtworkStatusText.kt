/*
 * Picks the localized status label for an artwork resource. Portrait resources come first and take
 * their label from the avatar status held by IAISelfShowService, which falls back to Unknown when
 * the service or its data is absent. Text-painting and dressing resources get their own names, and
 * any other resource gets the continue-edit label. The JvmName annotation lets Java call these
 * functions as static members of ArtworkStatusText.
 */
@file:JvmName("ArtworkStatusText")

package com.bytedance.flow.butterfly.creation.utils

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.ArtworkResource

import com.bytedance.flow.butterfly.creation.extension.isDressingResource
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingResource
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator

fun getResourceStatusText(
    resource: ArtworkResource?
): String {
    // A null resource yields an empty string and no label.
    if (resource == null){
        return ""
    }

    val isAvatarProcessing = resource.isPortraitResource()
    val avatarStatus =
        (ServiceLocator.getService(IAISelfShowService::class)
            ?.data
            ?.avatarStatus ?: DigitalAvatarUserStatus.Unknown)
    val resText = DisplayUtils.appContext.getString(
        if (isAvatarProcessing) {
            // Unknown is grouped with Failed, so a missing service also gives the failed label: no
            // service, then Unknown, then the failed string.
            if (avatarStatus == DigitalAvatarUserStatus.Failed || avatarStatus == DigitalAvatarUserStatus.Unknown) {
                R.string.home_v2_avatar_status_failed
            } else
                R.string.home_v2_avatar_status_processing
        } else if (resource.isTextPaintingResource()) {
            R.string.home_v2_txp_name
        } else if (resource.isDressingResource()) {
            R.string.home_v2_clothe_name
        } else {
            R.string.home_v2_continue_edit
        }
    ) ?: ""
    return resText
}

fun getContinueText(
    resource: ArtworkResource?,
    onLineText: String,
    isOnLine: Boolean,
): String {
    // The result depends on none of the arguments; every call returns the continue-edit string.
    return DisplayUtils.appContext.getString(R.string.home_v2_continue_edit)
}
