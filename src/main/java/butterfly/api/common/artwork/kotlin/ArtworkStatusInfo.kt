/*
 * Groups an artwork's status along four separate axes, each an ArtworkStatus, with optional detail
 * objects, as a Gson-mapped, Serializable record.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four statuses are required at construction, while both details default to null and nothing
 * here checks them against the status values.
 */
data class ArtworkStatusInfo(
    @SerializedName("op_status")
    var opStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus,
    @SerializedName("review_status")
    var reviewStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus,
    @SerializedName("shark_status")
    var sharkStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus,
    @SerializedName("biz_status")
    var bizStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus,
    @SerializedName("review_status_detail")
    var reviewStatusDetail: butterfly.api.common.artwork.kotlin.ReviewStatusDetail? = null,
    @SerializedName("biz_status_detail")
    var bizStatusDetail: butterfly.api.common.artwork.kotlin.BizStatusDetail? = null
) : Serializable
