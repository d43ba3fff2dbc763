/*
 * Extension helpers that read display values from Artwork, ArtworkResource, Image and
 * CreationImage models. URL getters fall back from a sized URL to imageUrl, and aspect-ratio
 * getters clamp width over height into a fixed range through the clampAspectRatio overloads.
 * Creator, status and count getters read baseInfo or relationInfo and default when a value is
 * missing. deepCopyArtwork copies through a Gson JSON round trip. The wrappers at the end expose
 * several properties under get-prefixed function names.
 */
package com.bytedance.flow.butterfly.utils

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkKind
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkSource
import butterfly.api.common.artwork.kotlin.ArtworkStatus
import butterfly.api.common.resource.kotlin.Image

import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.Gson

/**
 * Bounds are fixed at 0.5625..1.7777778, and a zero height returns 0.75 instead of dividing. For
 * example, 1920x1080 gives 1.7777778, and 100x400 gives 0.25, which is raised to 0.5625.
 */
fun clampAspectRatio(width: Int, height: Int): Float {
    if (height == 0) return 0.75f
    val aspectRatio = width.toFloat() / height.toFloat()
    return when {
        aspectRatio >= 1.7777778f -> 1.7777778f
        aspectRatio <= 0.5625f -> 0.5625f
        else -> aspectRatio
    }
}

/**
 * The upper bound is tested first. A zero height returns 0.75 whatever the bounds are. With the
 * defaults, 400x300 gives 1.333, which is capped to 1.0.
 */
fun clampAspectRatio(
    width: Int,
    height: Int,
    lower: Float = 0.75f,
    upper: Float = 1.0f
): Float {
    if (height == 0) return 0.75f
    var aspectRatio = width.toFloat() / height
    return when {
        aspectRatio >= upper -> upper
        aspectRatio <= lower -> lower
        else -> aspectRatio
    }
}

fun emptyImage() = Image("", "")

/**
 * Serializes to JSON and parses it back with Gson, so the result shares no objects with the
 * receiver. A null receiver gives null JSON, and Gson parses that to null.
 */
fun Artwork?.deepCopyArtwork() : Artwork? {
    return try {
        Gson().fromJson<Artwork>(this?.toJson(), Artwork::class.java)
    } catch (e: Exception) {
        // On failure, the error is reported and a data-class copy is built instead. Each info
        // object is copied, and the resource list is a new list that holds the same elements.
        ApmErrorReporter.reportError(e)
        // clear reference
        this?.copy(
            baseInfo = this.baseInfo.copy(),
            relationInfo = this.relationInfo.copy(),
            extraInfo = this.extraInfo.copy(),
            recInfo = this.recInfo?.copy(),
            debugInfo = this.debugInfo,
            resourceList = this.resourceList?.toMutableList()
        )
    }
}

/**
 * When a video resource exists, only its images are used. A video with no rendering images gives
 * null rather than falling back to the image resource.
 */
fun ArtworkResource.getFirstRenderingImage(): Image? {
    return if (videoResource != null) {
        videoResource?.renderingImages?.firstOrNull()
    } else {
        imageResource?.renderingImages?.firstOrNull()
    }
}

/**
 * Every URL field holds the same string, so each sized-URL getter resolves to it.
 */
fun imageFromUrl(uri: String) = Image(
    imageUri = uri,
    imageUrl = uri,
    smallUrl = uri,
    middleUrl = uri,
    largeUrl = uri
)

val CreationImage.creationImageUrl get() = img.largeUrl ?: img.imageUrl

@get:JvmName("smallImageUrl")
val Image.smallImageUrl get() = smallUrl ?: imageUrl

/**
 * By default a MultiImage work with 0 or 1 resources does not count. Pass false to accept any
 * resource count.
 */
fun Artwork.isMultiImageWork(ignoreOneImageWork: Boolean = true)
            = baseInfo.kind == ArtworkKind.MultiImage
                && (!ignoreOneImageWork || resourceCount2 > 1)

/**
 * Gives 0 when the artwork, its creator or the id is missing.
 */
@get:JvmName("creatorUserId")
val Artwork?.creatorUserId get() = this?.baseInfo?.creator?.userId ?: 0L

@get:JvmName("middleImageUrl")
val Image.middleImageUrl get() = middleUrl ?: imageUrl

/**
 * Tries the middle URL, then the small URL, then the base URL.
 */
@get:JvmName("middleOrFallbackUrl")
val Image.middleOrFallbackUrl get() = middleUrl ?: smallUrl ?: imageUrl

val Artwork?.isCreatedByCurrentUser get()
        = this?.baseInfo?.creator?.userId == AccountManager.getUserId()

/**
 * Takes the first resource only and applies getFirstRenderingImage's video-first rule.
 */
val Artwork.firstResourceImage
    @JvmName("firstResourceImage") get() : Image? {
    return this.resourceList?.firstOrNull()?.getFirstRenderingImage()
}

/** [firstResourceImage] under the name its callers use. */
fun Artwork.getFirstResourceImage(): Image? = firstResourceImage

@get:JvmName("largeImageUrl")
val Image.largeImageUrl get() = largeUrl ?: imageUrl

/**
 * A missing width or height becomes 0. A missing height therefore gives 0.75, and 1600x900 gives
 * 1.333.
 */
@get:JvmName("clampedAspectRatio")
val Image.clampedAspectRatio get() = clampAspectRatio(width?:0, height?:0, 0.75f, 1.333f)

val Artwork.animateCover get() = this.resourceList?.firstOrNull()?.videoResource?.renderingVideos?.firstOrNull()?.animateCover

/**
 * Uses the same 0.75..1.333 bounds as clampedAspectRatio.
 */
val Image.defaultClampedAspectRatio get() = clampAspectRatio(width?:0, height?:0, 0.75f, 1.333f)

/**
 * The value is never below 1: a missing count or 0 gives 1, and 5 stays 5.
 */
@get:JvmName("doSameCount2")
val Artwork?.doSameCount2 get() : Long = this
    ?.relationInfo
    ?.doSameCount
    ?.let {
        if (it >0) it
        else 1
    }?: 1L

/**
 * The upper bound 1.777 sits just under the two-argument overload's cap, so 1920x1080 gives 1.777
 * here.
 */
@get:JvmName("wideClampedAspectRatio")
val Image.wideClampedAspectRatio get() = clampAspectRatio(width?:0, height?:0,
    0.5625f,
    1.777f)

val Artwork.isPrivate get() =
    baseInfo.status == ArtworkStatus.BackendPrivate
            || baseInfo.status == ArtworkStatus.ReviewPrivate

/** [aspectRatio] under the name its callers use. */
fun Image.getAspectRatio(): Float = aspectRatio

/**
 * Clamps into 0.75..1.0. For example, 1200x900 gives 1.0 and 600x1000 gives 0.75.
 */
val Image.aspectRatio : Float @JvmName("aspectRatio") get() {
    val w = width ?: 0
    val h = height ?: 0
    return clampAspectRatio(w, h, 0.75f, 1.0f)
}

/**
 * Width over height as the image has them, unclamped; null when a size is missing or zero.
 */
val Image.rawAspectRatio: Float? get() {
    val w = width?.takeIf { it > 0 } ?: return null
    val h = height?.takeIf { it > 0 } ?: return null
    return w.toFloat() / h
}


/**
 * A null artwork gives false.
 */
val Artwork?.isOfficial get() = this?.baseInfo?.source == ArtworkSource.Official

/** [isOfficial] in the call form its callers use. */
@JvmName("isOfficialArtwork")
fun Artwork?.isOfficial(): Boolean = isOfficial

/**
 * Official works show a label formatted from string resources, but only when an app context
 * exists; otherwise the label is empty. Other works, including a null artwork, show the creator's
 * screenName or an empty string.
 */
@get:JvmName("creatorDisplayName")
val Artwork?.creatorDisplayName get() =
    if (this.isOfficial) {
        if (ProcessContext.appContext != null) {
            ResourceStrings.getString2(
                R.string.officialCreatorFormat,
                ResourceStrings.getString2(R.string.officialLabel)
            ) ?: ""
        } else {
            ""
        }
    } else {
        this?.baseInfo?.creator?.screenName ?: ""
    }



/**
 * Gives 0 when baseInfo has no resource count.
 */
@get:JvmName("resourceCount2")
val Artwork.resourceCount2 get() = baseInfo.resourceCount ?: 0

/**
 * A non-empty imageUrl counts as local unless it starts with "http", a test that also covers
 * https. Only when imageUrl is empty does the imageUri scheme decide.
 */
val Image.isLocalImage : Boolean get() = when {
    imageUrl.isNotEmpty() -> !imageUrl.startsWith("http")
    else -> imageUri.startsWith("content://") || imageUri.startsWith("file://")
}


/**
 * Multi-image works, in isMultiImageWork's default sense of more than one resource, get 0. Other
 * works get the dimension in pixels, or 0 without an app context.
 */
@get:JvmName("placeholderHeight")
val Artwork?.placeholderHeight : Float
    get() = if (this != null && this.isMultiImageWork()) {
        // multi-image works have no placeholder height
        0f
    } else {
        ProcessContext.appContext?.resources?.getDimension(R.dimen.placeholderHeight) ?: 0f
    }

/**
 * Two Int arguments resolve to the overload without default parameters, so the fixed
 * 0.5625..1.7777778 bounds apply.
 */
val Image.rawImageAspectRatio get() = clampAspectRatio(width?:0, height?:0)

// The properties above under the getter names their callers use.
fun Image.getClampedAspectRatio() = clampedAspectRatio
fun Artwork?.getCreatorDisplayName() = creatorDisplayName
fun Artwork?.getCreatorUserId() = creatorUserId
fun Artwork?.getDoSameCount2() = doSameCount2
fun Image.getLargeImageUrl() = largeImageUrl
fun Image.getMiddleImageUrl() = middleImageUrl
fun Image.getMiddleOrFallbackUrl() = middleOrFallbackUrl
fun Artwork?.getPlaceholderHeight() = placeholderHeight
fun Artwork.getResourceCount2() = resourceCount2
fun Image.getSmallImageUrl() = smallImageUrl
fun Image.getWideClampedAspectRatio() = wideClampedAspectRatio
