/*
 * Request naming a work by work_id and, optionally, a record or images inside it to delete.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * recordId, imageId and imageIds all default to null, so only workId is required.
 */
data class DeleteCreationRequest(
    @SerializedName("work_id")
    var workId: Long,

    @SerializedName("record_id")
    var recordId: Long? = null,

    @SerializedName("image_id")
    var imageId: Long? = null,

    @SerializedName("image_ids")
    var imageIds: List<Long>? = null

): Serializable
