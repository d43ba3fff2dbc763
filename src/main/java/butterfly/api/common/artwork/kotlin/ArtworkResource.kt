/*
 * Carries one artwork resource as a Gson-mapped, Serializable record keyed by snake_case JSON
 * names.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only type is required at construction, and nothing here checks which payload is non-null against
 * type.
 */
data class ArtworkResource(
    @SerializedName("resource_id")
    var resourceId: Long? = null,
    @SerializedName("type")
    var type: butterfly.api.common.artwork.kotlin.ArtworkResourceType,
    @SerializedName("image_resource")
    var imageResource: butterfly.api.common.artwork.kotlin.ImageResource? = null,
    @SerializedName("video_resource")
    var videoResource: butterfly.api.common.artwork.kotlin.VideoResource? = null
) : Serializable
