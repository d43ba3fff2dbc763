/*
 * Builds one Artwork whose required nested parts hold fixed placeholders, so tests set only the
 * id, title, creator, like flag and like count.
 */
package com.valrorel.butterfly.testing

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkBaseInfo
import butterfly.api.common.artwork.kotlin.ArtworkExtraInfo
import butterfly.api.common.artwork.kotlin.ArtworkRelationInfo
import butterfly.api.common.artwork.kotlin.ArtworkSource
import butterfly.api.common.artwork.kotlin.ArtworkStatus
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo

/** A work as the feed and list endpoints send it, with the fields the tests look at. */
fun artworkOf(
    id: Long, title: String = "", creatorId: Long = 42, liked: Boolean = false, likeCount: Long = 0
): Artwork {
    // One Image instance serves as both the original and the cover image.
    val image = Image("", "")
    // Status, type, source and all other counts and times are the same for every work; only the
    // parameters vary, e.g. artworkOf(7, liked = true, likeCount = 3) sets isLike and likeCount on
    // relationInfo.
    return Artwork(
        baseInfo = ArtworkBaseInfo(
            artworkId = id, originalImage = image, renderingImages = emptyList(), effects = emptyList(),
            status = ArtworkStatus.ReviewPrivate, type = ArtworkType.Unknown, title = title, coverImage = image,
            source = ArtworkSource.Official, templateId = 0, publishTime = 0,
            creator = UserInfo(userId = creatorId, isCanceled = false), imageId = 0
        ),
        relationInfo = ArtworkRelationInfo(doSameCount = 0, likeCount = likeCount, isLike = liked, isReport = false),
        extraInfo = ArtworkExtraInfo()
    )
}
