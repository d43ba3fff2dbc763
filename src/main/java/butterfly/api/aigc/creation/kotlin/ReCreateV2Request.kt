/*
 * Request body for a re-create by work, records and images; each field is nullable and defaults to
 * null, so callers set only those needed.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReCreateV2Request (
    @SerializedName("work_id")
    var workId: Long? = null,
    @SerializedName("record_ids")
    var recordIds: List<Long>? = null,
    @SerializedName("image_ids")
    var imageIds: List<Long>? = null,
    @SerializedName("using_group")
    var usingGroup: Boolean? = null,
    @SerializedName("tea_scene")
    var teaScene: String? = null
) : Serializable
