/*
 * Mirrors PublishArtWorkV2Response field for field: artwork, first-publish flag and status info,
 * each read by Gson from its SerializedName key.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishArtWorkV3Response(
    @SerializedName("artwork")
    var artwork: butterfly.api.common.artwork.kotlin.Artwork,
    @SerializedName("is_first_pubilsh")
    var isFirstPubilsh: Boolean,
    @SerializedName("status_info")
    var statusInfo: butterfly.api.common.status_info.kotlin.StatusInfo
) : Serializable
