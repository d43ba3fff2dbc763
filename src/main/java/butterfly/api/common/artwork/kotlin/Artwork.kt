/*
 * Holds one artwork record, with Gson binding each snake_case JSON key to its property.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers must pass the first three info parts; the other four are nullable and default to
 * null when left out.
 */
data class Artwork(
    @SerializedName("base_info")
    var baseInfo: ArtworkBaseInfo,

    @SerializedName("relation_info")
    var relationInfo: ArtworkRelationInfo,

    @SerializedName("extra_info")
    var extraInfo: ArtworkExtraInfo,

    @SerializedName("rec_info")
    var recInfo: ArtworkRecInfo? = null,

    @SerializedName("debug_info")
    var debugInfo: String? = null,

    @SerializedName("resource_list")
    var resourceList: List<ArtworkResource>? = null,

    @SerializedName("artwork_id")
    var artworkId: Long? = null
) : Serializable
