/*
 * Carries an artwork's interaction counters and its like and report flags, mapped to snake_case
 * JSON keys.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * doSameCount and isReport are non-null and have no default, so Kotlin callers must pass both.
 * Every other counter or flag may be null.
 */
data class ArtworkRelationInfo(
    @SerializedName("do_same_count")
    var doSameCount: Long,
    @SerializedName("like_count")
    var likeCount: Long? = null,
    @SerializedName("is_like")
    var isLike: Boolean? = null,
    @SerializedName("comment_count")
    var commentCount: Long? = null,
    @SerializedName("is_report")
    var isReport: Boolean,
    @SerializedName("exposure_count")
    var exposureCount: Long? = null,
    @SerializedName("share_count")
    var shareCount: Long? = null,
    @SerializedName("template_usage_count")
    var templateUsageCount: Long? = null,
    @SerializedName("group_photo_count")
    var groupPhotoCount: Long? = null
) : Serializable
