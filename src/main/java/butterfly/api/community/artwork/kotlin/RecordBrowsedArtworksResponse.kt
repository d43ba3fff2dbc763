/*
 * Wraps only the status_info block returned after browsed artworks are recorded.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordBrowsedArtworksResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
