/*
 * Holds the reply to an artwork publish: the artwork, a first-publish flag and status info, each
 * filled by Gson from its SerializedName key rather than the Kotlin name.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishArtWorkV2Response(
    @SerializedName("artwork")
    var artwork: butterfly.api.common.artwork.kotlin.Artwork,
    @SerializedName("is_first_pubilsh")
    var isFirstPubilsh: Boolean,
    @SerializedName("status_info")
    var statusInfo: butterfly.api.common.status_info.kotlin.StatusInfo
) : Serializable
