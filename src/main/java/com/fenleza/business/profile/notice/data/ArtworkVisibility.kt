/*
 * Decides whether an artwork may be shown. It returns false when the creator is canceled, banned,
 * blocked or blocking, or the status is ReviewPrivate or BackendPrivate, and true otherwise.
 */
package com.fenleza.business.profile.notice.data

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkStatus

fun Artwork.isArtworkVisible(): Boolean {
    // A null baseInfo, creator or relation fails each check, so missing data counts as visible.
    if (baseInfo?.creator?.isCanceled == true) {
        return false
    }
    if (baseInfo?.creator?.isBanned == true) {
        return false
    }
    if (baseInfo?.creator?.relation?.isBlocked == true) {
        return false
    }
    if (baseInfo?.creator?.relation?.isBlocking == true) {
        return false
    }
    if (baseInfo?.status == ArtworkStatus.ReviewPrivate) {
        return false
    }
    if (baseInfo?.status == ArtworkStatus.BackendPrivate) {
        return false
    }
    return true
}
