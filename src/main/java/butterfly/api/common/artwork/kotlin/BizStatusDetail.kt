/*
 * Splits an artwork's business status into template and effect statuses as a Gson-mapped,
 * Serializable record.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both statuses are required at construction.
 */
data class BizStatusDetail(
    @SerializedName("template_status")
    var templateStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus,
    @SerializedName("effect_status")
    var effectStatus: butterfly.api.common.artwork.kotlin.ArtworkStatus
) : Serializable
